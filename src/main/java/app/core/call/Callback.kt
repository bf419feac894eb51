/*
 * Sorts a call's outcome by kind: a success, four kinds of HTTP error response, network I/O
 * failures and other throwables. onFinish and onDone give both of their arguments a null default,
 * so a caller passes only what it has.
 */
package app.core.call

import java.io.IOException
import retrofit2.Response

/**
 * The outcome of one [CallbackCall], sorted by [RetrofitCallback]: one of the result hooks, then onFinish
 * (for anything but a success) and onDone.
 */
interface Callback<T> {
    fun onSuccess(response: Response<T>)

    fun onUnauthorized(response: Response<T>)

    fun onNotFound(response: Response<T>)

    fun onClientError(response: Response<T>)

    fun onServerError(response: Response<T>)

    fun onUnexpected(throwable: Throwable)

    fun onNetworkError(e: IOException)

    fun onError(throwable: Throwable)

    fun onFinish(response: Response<T>? = null, throwable: Throwable? = null)

    fun onDone(response: Response<T>? = null, error: Throwable? = null)
}
