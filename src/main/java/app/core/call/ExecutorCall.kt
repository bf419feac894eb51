package app.core.call

import java.util.concurrent.Executor

/**
 * A [CallbackCall] enqueuing the wrapped retrofit call
 */
class ExecutorCall<T>(private val delegate: retrofit2.Call<T>, private val callbackExecutor: Executor) : CallbackCall<T> {
    override fun enqueue(callback: Callback<T>) {
        // Each enqueue wraps the callback so raw results are routed to its handlers, on the callback executor.
        val retrofitCallback = RetrofitCallback(callback)
        delegate.enqueue(object : retrofit2.Callback<T> {
            override fun onResponse(call: retrofit2.Call<T>, response: retrofit2.Response<T>) =
                callbackExecutor.execute { retrofitCallback.onResponse(call, response) }

            override fun onFailure(call: retrofit2.Call<T>, t: Throwable) =
                callbackExecutor.execute { retrofitCallback.onFailure(call, t) }
        })
    }

}
