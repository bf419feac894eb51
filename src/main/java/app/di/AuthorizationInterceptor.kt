/*
 * Passes each request unchanged to the next link in the chain and returns its response as it
 * comes.
 */
package app.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor of the authorized client. No credentials for the data API are known here, so requests
 * go out as they are.
 */
object AuthorizationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
