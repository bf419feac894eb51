/*
 * Retrofit call adapter that reports the given response type and wraps each Retrofit call in an
 * ExecutorCall bound to the callback executor.
 */
package app.core.call

import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.CallAdapter

class ExecutorCallAdapter<R>(private val responseType: Type, private val callbackExecutor: Executor) : CallAdapter<R, CallbackCall<R>> {
    override fun responseType() = responseType

    override fun adapt(call: retrofit2.Call<R>): CallbackCall<R> = ExecutorCall(call, callbackExecutor)

}
