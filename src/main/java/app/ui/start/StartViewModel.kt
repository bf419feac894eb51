/*
 * Feeds the start screen through LiveData. refresh() shows the stored channels and asks for each
 * channel's count, saving every answer as it arrives. Once every request has finished, it
 * republishes the list, sets the load state and starts the next countdown. The countdown and the
 * next refresh are runnables posted on one Handler, so refresh() first removes both and onCleared
 * removes them for good. Promotions are requested once, when the model is created.
 */
package app.ui.start

import android.app.Application
import android.os.Handler
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import app.core.ApiCallback
import app.events.MessageEvent
import app.image.glide.PermissionPrefs.PermissionLevel.FULL_PREMIUM
import app.image.glide.PermissionPrefs.PermissionLevel.REMOVED_ADS
import app.image.glide.PermissionPrefs.getPermissionLevel
import app.result.LoadState
import app.ui.base.BaseViewModel
import app.ui.items.PlaceholderItem
import app.ui.items.PromotedChannelItem
import app.ui.items.SavedChannelItem
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.data.model.Promotion
import it.welvania.android.subscribercount.data.model.SubscriberCount
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The start screen's data: the promoted channels, and the saved channels with their live counts, which
 * are fetched again every REFRESH_SECONDS while the screen shows, with a countdown in between.
 */
class StartViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Stays unset when promotions are switched off or the request fails.
     */
    val promotedChannelsLiveData = MutableLiveData<MutableList<PromotedChannelItem>>()
    val adapterItemsLiveData = MutableLiveData<List<IItem<*>>>()
    val statusLiveData = MutableLiveData<LoadState>()

    /** Seconds until the next refresh; -1 while one runs. */
    val countdownLiveData = MutableLiveData<Int>()

    /**
     * The posted runnables set LiveData values directly, which must happen on the main thread, so
     * the model has to be created there.
     */
    val handler = Handler()
    var isRefreshing = false
        private set

    /** Refreshes the counts now; posted on [handler] for the next refresh. */
    val refreshRunnable = Runnable { refresh() }

    private val countdownRunnable = Runnable { tick() }
    private var secondsLeft = 0

    init {
        loadPromotions()
    }

    fun refresh() {
        // Removing both pending posts stops a pull-to-refresh during the countdown from leaving a
        // second refresh queued.
        handler.removeCallbacks(refreshRunnable)
        handler.removeCallbacks(countdownRunnable)
        isRefreshing = true
        // Set before any request goes out, so the header stops showing seconds while the counts
        // load.
        countdownLiveData.value = -1
        statusLiveData.value = LoadState.IN_PROGRESS

        val channels = repository.getChannels()
        publish(channels)
        if (channels.isEmpty()) {
            // With no channels no onDone ever runs, so the refresh must finish here or the
            // countdown would never restart.
            finishRefresh(LoadState.SUCCESS)
            return
        }
        // Counted down in each onDone, and the last one publishes. For example, with three
        // channels and one failing, pending goes 3, 2, 1, 0, failed is true and the state is
        // FAILED.
        var pending = channels.size
        var failed = false
        for (channel in channels) {
            prirerenInteractor.getSubscriberCount(channel.channelId, object : ApiCallback<SubscriberCount.Data>() {
                override fun onSuccess(response: Response<SubscriberCount.Data>) {
                    super.onSuccess(response)
                    // A success without a body leaves the channel as it was, but it still counts
                    // in onDone.
                    response.body()?.let { updateCount(channel, it) }
                }

                override fun onFailure(response: Response<SubscriberCount.Data>?, throwable: Throwable?) {
                    failed = true
                }

                override fun onDone(response: Response<SubscriberCount.Data>?, error: Throwable?) {
                    // Relies on onDone running exactly once per request, on success or failure.
                    if (--pending == 0) {
                        // Read back from the repository so the list shows the counts just saved.
                        publish(repository.getChannels())
                        finishRefresh(if (failed) LoadState.FAILED else LoadState.SUCCESS)
                    }
                }
            })
        }
    }

    /** Stores the new count and its change since the stored one. */
    private fun updateCount(channel: Channel, data: SubscriberCount.Data) {
        // A hidden count only sets the flag; the stored number and difference stay as they were.
        if (data.isHidden) {
            channel.hiddenSubscriberCount = true
        } else {
            // Computed before subscribers is overwritten, since the other order would always give
            // 0. For example, stored 1000 and new 1012 give a difference of 12 and a stored count
            // of 1012.
            channel.subscriberDifference = data.count - channel.subscribers
            channel.subscribers = data.count
        }
        channel.timestamp = System.currentTimeMillis()
        repository.saveChannel(channel)
    }

    private fun publish(channels: List<Channel>) {
        val items = mutableListOf<IItem<*>>()
        channels.mapTo(items) { SavedChannelItem(it) }
        if (items.isEmpty()) {
            val app = getApplication<Application>()
            items.add(PlaceholderItem(R.drawable.placeholder_empty, app.getString(R.string.placeholder_no_saved_channels)))
        }
        adapterItemsLiveData.value = items
    }

    private fun finishRefresh(state: LoadState) {
        statusLiveData.value = state
        if (state == LoadState.FAILED) {
            EventBus.getDefault().post(MessageEvent(getApplication<Application>().getString(R.string.msg_refresh_failed)))
        }
        secondsLeft = REFRESH_SECONDS
        countdownLiveData.value = secondsLeft
        // The first tick comes after one second and the refresh after REFRESH_SECONDS. With 15,
        // the ticks publish 14, 13 down to 0, and then the refresh at 15000 ms publishes -1.
        handler.postDelayed(countdownRunnable, 1000)
        handler.postDelayed(refreshRunnable, REFRESH_SECONDS * 1000L)
    }

    private fun tick() {
        // At 0 no further tick is posted, which leaves the queued refresh to restart the cycle.
        if (secondsLeft > 0) {
            countdownLiveData.value = --secondsLeft
            if (secondsLeft > 0) handler.postDelayed(countdownRunnable, 1000)
        }
    }

    /** The promoted channels, unless a premium user switched them off in the settings. */
    private fun loadPromotions() {
        val app = getApplication<Application>()
        // Skips the request only when the level is REMOVED_ADS or FULL_PREMIUM and
        // showPromotedChannels is false. Because the setting defaults to true, premium users see
        // promotions until they turn them off, and every other level always sees them.
        if (getPermissionLevel(app) in setOf(REMOVED_ADS, FULL_PREMIUM) && !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("showPromotedChannels", true)) {
            return
        }
        promotionsInteractor.getPromotion(object : Callback<Promotion.Result> {
            override fun onResponse(call: Call<Promotion.Result>, response: Response<Promotion.Result>) {
                response.body()?.let { result ->
                    promotedChannelsLiveData.value = result.results.promoted.mapTo(mutableListOf()) { PromotedChannelItem(it) }
                }
            }

            override fun onFailure(call: Call<Promotion.Result>, t: Throwable) {}
        })
    }

    override fun onCleared() {
        // Without this, the handler would keep calling refresh and tick on a cleared model.
        handler.removeCallbacks(refreshRunnable)
        handler.removeCallbacks(countdownRunnable)
    }

    companion object {
        const val REFRESH_SECONDS = 15
    }
}
