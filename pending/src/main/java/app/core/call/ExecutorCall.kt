package app.core.call

import java.util.concurrent.Executor

/**
 * A [CallbackCall] enqueuing the wrapped retrofit call
 */
class ExecutorCall<T>(private val delegate: retrofit2.Call<T>, private val callbackExecutor: Executor) : CallbackCall<T> {
    override fun enqueue(callback: Callback<T>) {
        // Each enqueue wraps the callback so raw results are routed to its handlers.
        delegate.enqueue(RetrofitCallback(callback))
    }

}
