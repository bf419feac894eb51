/*
 * Supplies a generic fragment base that, in onCreate, obtains a view model of the constructor's
 * class, builds a fade transition and opens the default shared preferences. Registration on the
 * default EventBus follows the view lifecycle: it is made in onViewCreated before initViews runs,
 * and undone in onDestroyView.
 */
package app.ui.base

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Fade
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import app.core.BackPressHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.NoSubscriberEvent
import org.greenrobot.eventbus.Subscribe

abstract class BaseFragment<V : BaseViewModel>(val viewModelClass: Class<V>)
    : Fragment(), BackPressHandler {

    val className: String = this.javaClass.name

    lateinit var viewModel: V
    lateinit var preferences: SharedPreferences
        private set
    lateinit var fadeTransition: Fade
        private set

    /**
     * These are resolved during construction, before any lifecycle callback, so App's component
     * must already be available when a subclass is instantiated.
     */
    val repository = App.appComponent().repository()
    private val dataManager = App.appComponent().dataManager()
    val analytics = App.appComponent().analytics()
    abstract fun initViews()

    companion object {
        val TAG: String = this::class.java.simpleName
    }

    override fun handleBackPress() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This returns the instance already stored for this fragment if there is one, so it
        // survives configuration changes; reading viewModel before onCreate throws.
        viewModel = ViewModelProviders.of(this).get(viewModelClass)
        fadeTransition = Fade().apply {
            duration = resources.getInteger(R.integer.animation_duration_default).toLong()
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews()
    }

    @Subscribe
    fun onNoSubscriberEvent(event: NoSubscriberEvent) {}
}
