package app.di

import app.image.glide.decode.EnvelopeCallAdapterFactory
import app.api.PromotionApiService
import app.api.SubCountApi
import k.J
import app.core.call.ExecutorCallAdapterFactory
import app.core.call.adapt.BodyAdapterFactory
import o.F

class NetworkModule {

    /**
     * AuthorizationInterceptor is a single object, so every client that uses it shares the same
     * instance.
     */
    fun provideAuthorizationInterceptor(): k.F {
        return AuthorizationInterceptor
    }

    fun provideGsonConverterFactory(): o.a.a.a_2 {
        return o.a.a.a_2.a()
    }

    fun provideLoggingInterceptor(): k.b.a_2 {
        return k.b.a_2().apply {
            a(k.b.a_2.a_3.BODY)
        }
    }

    fun provideAuthorizedHttpClient(
        authorizationInterceptor: k.F,
        loggingInterceptor: k.b.a_2
    ): J {
        return J.a_2().apply {
            a(authorizationInterceptor)
            a(loggingInterceptor)
        }.a()
    }

    fun provideLoggingHttpClient(
        loggingInterceptor: k.b.a_2
    ): J {
        return J.a_2().apply {
            a(loggingInterceptor)
        }.a()
    }

    fun provideRetrofit(
        okHttpClient: J,
        converterFactory: o.a.a.a_2
    ): F {
        return F.a_2().apply {
            a(okHttpClient)
            a(ExecutorCallAdapterFactory())
            a(BodyAdapterFactory())
            a(EnvelopeCallAdapterFactory())
            a(converterFactory)
            // The trailing slash lets relative paths such as "channel/info/{id}" resolve under
            // this base instead of replacing its last segment.
            a("https://data.example/")
        }.a()
    }

    fun provideSubCountApi(retrofit: F): SubCountApi {
        return retrofit.a(SubCountApi::class.java)
    }

    fun providePromotionsRetrofit(
        okHttpClient: J,
        converterFactory: o.a.a.a_2
    ): F {
        // This builder adds none of the envelope or body adapters, so PromotionApiService
        // responses are not unwrapped from Envelope.
        return F.a_2().apply {
            a(okHttpClient)
            a(converterFactory)
            // Without the trailing slash, the "api" segment would be dropped when relative paths
            // are resolved.
            a("https://offers.example/api/")
        }.a()
    }

    fun providePromotionsApi(retrofit: F): PromotionApiService {
        return retrofit.a(PromotionApiService::class.java)
    }

}
