/*
 * Sets up the process in onCreate, in this order: the static instance, AppCore, night mode,
 * analytics, the alerts notification channel and the periodic alerts work. The two components are
 * created lazily on the first appComponent() or apiComponent() call. After that they live as long
 * as the process, as do the stores and services they build on first use. Both static accessors
 * read instance, so they work only after onCreate has set it.
 */
package it.welvania.android.subscribercount

import android.app.Application
import android.content.pm.ApplicationInfo
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import api.PromotionService
import api.YoutubeService
import app.core2.AppCore
import app.data.repository.AlertRepository
import app.data.repository.ChannelRepository
import app.di.DataSourceModule
import app.di.NetworkModule
import app.image.glide.AnalyticsTracker
import androidx.work.Configuration
import it.welvania.android.subscribercount.common.workers.createAlertsNotificationChannel
import it.welvania.android.subscribercount.common.workers.scheduleAlertsWork
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The application: starts what the rest of the app relies on and hands out its stores, its analytics and
 * the data and promotions services.
 */
class App : Application(), Configuration.Provider {

    /**
     * Read through AppComponent.analytics(); reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsHelper: AnalyticsTracker
        private set

    private val appComponent by lazy { AppComponent(this) }

    private val apiComponent by lazy { ApiComponent() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Only the debuggable flag bit is tested, so AppCore gets true only in a debuggable build.
        AppCore.init(this, applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        AppCore.setColors(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.colorAccent))
        // The menu's dark mode switch, as stored: night when on, day when off
        val darkMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("setting_dark_mode", false)
        // Set before any activity starts, so the first screen already uses the chosen mode.
        AppCompatDelegate.setDefaultNightMode(if (darkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        analyticsHelper = AnalyticsTracker(
            GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics_tracking_id)),
            FirebaseAnalytics.getInstance(this)
        )
        // The channel is created before the work is scheduled, so the worker's first run finds it.
        createAlertsNotificationChannel(this)
        scheduleAlertsWork(this)
    }

    /** WorkManager starts on first use with this configuration when no initializer has started it. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    fun createDataSource() = AlertRepository(this)

    fun createChannelRepository() = ChannelRepository(this)

    /**
     * The saved channels, the goal alerts and the analytics.
     */
    class AppComponent(private val app: App) {
        // Each store is created once, on its first use, and the same instance is returned
        // afterwards.
        private val channels by lazy { app.createChannelRepository() }
        private val alerts by lazy { app.createDataSource() }

        fun repository() = channels

        fun dataManager() = alerts

        // Not cached: it reads analyticsHelper on every call.
        fun analytics() = app.analyticsHelper
    }

    /**
     * The data server (counts, channel info, analytics, search) and the promotions server.
     */
    class ApiComponent {
        private val network = NetworkModule()
        private val dataSources = DataSourceModule()

        private val youtube: YoutubeService by lazy {
            // The data service's client carries the authorization interceptor, while the
            // promotions client below only logs.
            val client = network.provideAuthorizedHttpClient(
                network.provideAuthorizationInterceptor(),
                network.provideLoggingInterceptor()
            )
            val retrofit = network.provideRetrofit(client, network.provideGsonConverterFactory())
            dataSources.provideChannelDataSource(network.provideSubCountApi(retrofit))
        }

        private val promotions: PromotionService by lazy {
            val client = network.provideLoggingHttpClient(network.provideLoggingInterceptor())
            val retrofit = network.providePromotionsRetrofit(client, network.provideGsonConverterFactory())
            dataSources.providePromotionDataSource(network.providePromotionsApi(retrofit))
        }

        fun youtubeService() = youtube

        fun promotionService() = promotions
    }

    companion object {
        /**
         * Assigned first thing in onCreate.
         */
        lateinit var instance: App
            private set

        fun appComponent() = instance.appComponent

        fun apiComponent() = instance.apiComponent
    }
}
