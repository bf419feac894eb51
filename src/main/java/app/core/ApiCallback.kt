/*
 * Funnels every Callback hook into three overridable ones: onResponse, onError(response) and
 * onFailure. A caller overrides only what it needs. Unauthorized, not-found, client and server
 * errors all reach onError(response) in the same way, and onFinish and onDone are left empty.
 */
package app.core

import app.core.call.Callback
import java.io.IOException
import retrofit2.Response

/**
 * A [Callback] with nothing to do by default, for the data API's callers: a success reaches onSuccess and
 * then onResponse; an HTTP error reaches onError(response) and then onFailure(response, null); a failed
 * transport reaches onFailure(null, throwable).
 */
open class ApiCallback<T> : Callback<T> {
    override fun onSuccess(response: Response<T>) {
        onResponse(response)
    }

    open fun onResponse(response: Response<T>) {}

    /**
     * An override of onError that does not call super keeps HTTP errors away from onFailure.
     */
    open fun onError(response: Response<T>) {
        onFailure(response, null)
    }

    open fun onFailure(response: Response<T>?, throwable: Throwable?) {}

    override fun onUnauthorized(response: Response<T>) = onError(response)

    override fun onNotFound(response: Response<T>) = onError(response)

    override fun onClientError(response: Response<T>) = onError(response)

    override fun onServerError(response: Response<T>) = onError(response)

    override fun onUnexpected(throwable: Throwable) = onFailure(null, throwable)

    override fun onNetworkError(e: IOException) = onFailure(null, e)

    /**
     * This is an overload that takes a Throwable, unlike onError(Response), and it goes straight
     * to onFailure with no response.
     */
    override fun onError(throwable: Throwable) = onFailure(null, throwable)

    override fun onFinish(response: Response<T>?, throwable: Throwable?) {}

    override fun onDone(response: Response<T>?, error: Throwable?) {}
}
