/*
 * Repeats the view-model, preference and EventBus setup of BaseFragment for screens built on
 * PreferenceFragmentCompat, so subclasses must still supply onCreatePreferences. Unlike
 * BaseFragment, it declares no initViews hook, keeps the view model private, and its onViewCreated
 * only registers on the bus.
 */
package app.ui.base

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceFragmentCompat
import androidx.transition.Fade
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import app.core.BackPressHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.NoSubscriberEvent
import org.greenrobot.eventbus.Subscribe

abstract class LegacyBaseFragment<V : BaseViewModel>(private val viewModelClass: Class<V>)
    : PreferenceFragmentCompat(), BackPressHandler {

    private val className: String = this.javaClass.name

    /**
     * This is obtained in onCreate from ViewModelProviders, so an instance stored for this
     * fragment is reused across configuration changes.
     */
    private lateinit var viewModel: V
    lateinit var preferences: SharedPreferences
        private set
    private lateinit var fadeTransition: Fade

    private val repository = App.appComponent().repository()
    val analytics = App.appComponent().analytics()

    companion object {
        val TAG: String = this::class.java.simpleName
    }

    override fun handleBackPress() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(viewModelClass)
        fadeTransition = Fade().apply {
            duration = resources.getInteger(R.integer.animation_duration_default).toLong()
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with registration in onViewCreated, so no events are delivered
        // while the view is gone, even if the fragment stays alive.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onNoSubscriberEvent(event: NoSubscriberEvent) {}
}
