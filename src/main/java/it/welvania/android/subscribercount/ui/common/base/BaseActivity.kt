/*
 * Gives every activity a shared base. The base context is wrapped by LocaleContextWrapper before
 * it is attached. The activity is registered on the default EventBus between onStart and onStop.
 * The empty NoSubscriberEvent handler gives the class a @Subscribe method, which EventBus requires
 * before it will register an object.
 */
package it.welvania.android.subscribercount.ui.common.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.core.LocaleContextWrapper
import app.image.glide.AnalyticsTracker
import it.welvania.android.subscribercount.App
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.NoSubscriberEvent
import org.greenrobot.eventbus.Subscribe

/**
 * Base class for Activities.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var navigationController: NavController

    protected val className: String = javaClass.name
    protected val analytics: AnalyticsTracker = App.instance.analyticsHelper

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a second register call from throwing if onStart runs again
        // without a matching onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onNoSubscriberEvent(event: NoSubscriberEvent) {
        // The event is ignored.
    }
}
