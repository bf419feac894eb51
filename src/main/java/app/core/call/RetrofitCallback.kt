/*
 * Turns each Retrofit outcome into calls on Callback: one handler chosen by HTTP status or failure
 * type, then onFinish except on 2xx, and exactly one onDone on every path.
 */
package app.core.call

import java.io.IOException

/**
 * An adapter from [retrofit2.Callback] to [Callback] delegating result handling logic
 */
class RetrofitCallback<T>(private val callback: Callback<T>) : retrofit2.Callback<T> {

    override fun onResponse(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
        // Branches match top to bottom, so 401 and 404 take their own handlers before the 400..499
        // range; e.g. 403 reaches onClientError, 404 only onNotFound.
        when (response.code()) {
            in 200..299 -> callback.onSuccess(response)

            401 -> {
                callback.onUnauthorized(response)
                callback.onFinish(response, null)
            }

            404 -> {
                callback.onNotFound(response)
                callback.onFinish(response)
            }

            in 400..499 -> {
                callback.onClientError(response)
                callback.onFinish(response)
            }

            in 500..599 -> {
                callback.onServerError(response)
                callback.onFinish(response)
            }

            else -> {
                // Codes outside the ranges above, such as 304, are treated like a failure and end
                // with onDone(error).
                val throwable = RuntimeException("Unexpected response: $response")
                callback.onUnexpected(throwable)
                callback.onFinish(throwable = throwable)
                callback.onDone(error = throwable)

                // Returning here keeps onDone(response) below from running a second time.
                return
            }
        }
        // Reached by the 2xx, 4xx and 5xx branches, which get onDone with the response rather than
        // an error.
        callback.onDone(response)
    }

    override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
        // IOException covers transport problems such as timeouts or lost connections; any other
        // throwable goes to onError.
        when (t) {
            is IOException -> callback.onNetworkError(t)
            else -> callback.onError(t)
        }

        callback.onFinish(throwable = t)
        callback.onDone(error = t)
    }
}
