/*
 * Builds the HTTP stack by hand, with each provider taking the output of an earlier one:
 * interceptors, then OkHttp clients, then Retrofit instances, then API interfaces. One Retrofit
 * instance targets the data base URL and uses a custom call adapter and converters. The other
 * targets the offers base URL and uses Gson only. Both instances post callbacks to the main
 * thread.
 */
package app.di

import app.image.glide.decode.EnvelopeConverterFactory
import app.api.PromotionApiService
import app.api.SubCountApi
import it.welvania.android.subscribercount.BuildConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.core.android.runOnMainThread
import app.core.call.ExecutorCallAdapterFactory
import app.core.call.adapt.BodyAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule {

    /**
     * Returns the AuthorizationInterceptor object itself, so every client built with it shares
     * that one instance.
     */
    fun provideAuthorizationInterceptor(): Interceptor {
        return AuthorizationInterceptor
    }

    fun provideGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY level logs headers and full request and response bodies for every call made
            // through a client that includes this interceptor.
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
    }

    fun provideAuthorizedHttpClient(
        authorizationInterceptor: Interceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // OkHttp runs interceptors in the order they are added, so logging sees each request
            // after the authorization interceptor has handled it.
            addInterceptor(authorizationInterceptor)
            addInterceptor(loggingInterceptor)
        }.build()
    }

    fun provideLoggingHttpClient(
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            addInterceptor(loggingInterceptor)
        }.build()
    }

    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        converterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder().apply {
            client(okHttpClient)
            // Callbacks set LiveData and touch views: deliver them on the main thread.
            callbackExecutor { command -> runOnMainThread { command.run() } }
            addCallAdapterFactory(ExecutorCallAdapterFactory())
            // Retrofit tries converter factories in the order they are added and uses the first
            // one that returns a converter. Gson is added last, so it only handles types the first
            // two factories decline.
            addConverterFactory(BodyAdapterFactory())
            addConverterFactory(EnvelopeConverterFactory())
            addConverterFactory(converterFactory)
            baseUrl(BuildConfig.DATA_BASE_URL)
        }.build()
    }

    fun provideSubCountApi(retrofit: Retrofit): SubCountApi {
        return retrofit.create(SubCountApi::class.java)
    }

    fun providePromotionsRetrofit(
        okHttpClient: OkHttpClient,
        converterFactory: GsonConverterFactory
    ): Retrofit {
        return Retrofit.Builder().apply {
            client(okHttpClient)
            // No call adapter factory is added here, so this interface can only use return types
            // that Retrofit's built-in adapters accept.
            callbackExecutor { command -> runOnMainThread { command.run() } }
            addConverterFactory(converterFactory)
            baseUrl(BuildConfig.OFFERS_BASE_URL)
        }.build()
    }

    fun providePromotionsApi(retrofit: Retrofit): PromotionApiService {
        return retrofit.create(PromotionApiService::class.java)
    }

}
