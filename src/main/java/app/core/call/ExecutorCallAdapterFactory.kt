/*
 * Retrofit call adapter factory that claims only methods returning CallbackCall<X>, handing X's
 * upper bound and Retrofit's callback executor to an ExecutorCallAdapter; other return types get
 * null so Retrofit tries further factories.
 */
package app.core.call

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ExecutorCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        if (getRawType(returnType) != CallbackCall::class.java)
            return null

        // A raw CallbackCall without a type argument fails here with IllegalStateException.
        check(returnType is ParameterizedType) { "Call must have a generic type (e.g. Call<ResponseBody>)" }

        val type = getParameterUpperBound(0, returnType)

        // Throws if the Retrofit instance has no callback executor.
        val executor = retrofit.callbackExecutor()!!

        return ExecutorCallAdapter<Any>(type, executor)
    }
}
