/*
 * Holds the fullscreen channel screen's state as LiveData and runs two repeating jobs on one
 * Handler: a fetch task that requests the subscriber count and a chart task that turns the newest
 * sample into a chart point each second. setChannel has to supply the channel id and mark the
 * model ready before any request is sent; until then the fetch task only reposts itself. A
 * SubscriberCountCallback, made for each request, writes counts, samples and the poll delay back
 * into this object, so the runnables and the callback share its lists and handler.
 */
package app.channel.fullscreen.listeners

import android.app.Application
import android.media.MediaPlayer
import android.os.Handler
import app.core.android.postValueOnMain
import app.result.ChannelError
import app.ui.base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.EntryXComparator
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.data.model.Info
import java.util.Collections

class FullscreenViewModel(application: Application): BaseViewModel(application) {
    var channelId: String? = null
    val channelError = MutableLiveData<ChannelError>()
    val fullChannel = MutableLiveData<Info.Item>()
    var soundEnabled = false
    var currentPlayer: MediaPlayer? = null

    val tintColor = MutableLiveData<Int>()
    val subscriberCount = MutableLiveData<Int>()

    val ready = MutableLiveData<Boolean>()
    val chartData = MutableLiveData<List<Entry>>()
    val chartEntries = mutableListOf<Entry>()
    val samples = mutableListOf<Float>()

    val handler = Handler()
    /**
     * Milliseconds between fetches; SubscriberCountCallback changes it after every successful
     * reply.
     */
    var delay: Long = 1000

    /**
     * Both runnables are kept as fields so removeCallbacks finds the same instances that were
     * posted.
     */
    val fetchTask: Runnable = FetchSubscriberCountRunnable(this)
    val chartTask: Runnable = UpdateChartRunnable(this)

    init {
        when(channelError.value) {
            null -> channelError.value = ChannelError.NONE
            else -> {}
        }
        when(ready.value) {
            null -> ready.value = false
            else -> {}
        }
        when(tintColor.value) {
            null -> tintColor.value = application.resources.getColor(R.color.colorPrimary)
        }
    }

    fun createSubscriberCallback() = SubscriberCountCallback(this)

    /**
     * Clearing pending posts before running each task keeps a second call from starting a second
     * chain of posts.
     */
    fun startUpdates() {
        handler.removeCallbacks(fetchTask)
        fetchTask.run()
        handler.removeCallbacks(chartTask)
        chartTask.run()
    }

    fun stopUpdates() {
        handler.removeCallbacks(fetchTask)
        handler.removeCallbacks(chartTask)
    }

    fun updateChart() {
        // One point is dropped per call once more than 200 are held, so the 201 seeded entries
        // stay at 201 after each add.
        if(chartEntries.size > 200) chartEntries.removeAt(0)

        when {
            // With no samples yet, the task only reposts itself and checks again a second later.
            samples.isEmpty() -> {
                handler.postDelayed(chartTask, 1000)
                return
            }
        }

        // x is the sample count, so after the 201 seeded samples the next real one gets x = 201,
        // right after the seeded x = 200.
        val entry = Entry(samples.size.toFloat(), samples.last())
        chartEntries.add(entry)
        // The sort reorders chartEntries itself, and that same list, not a copy, is posted.
        Collections.sort(chartEntries, EntryXComparator())
        handler.postDelayed(chartTask, 1000)
        chartData.postValueOnMain(chartEntries)
    }

    override fun onCleared() {
        super.onCleared()
        stopUpdates()
    }

    fun fetchSubscriberCount() {
        // Without readiness or a channel id, no request is sent and the fetch waits the current
        // delay.
        if(ready.value == null || channelId.isNullOrBlank()) {
            handler.postDelayed(fetchTask, delay)
            return
        }

        // A request goes out when ready, or when not ready and the count is not flagged hidden;
        // otherwise nothing is sent or reposted here.
        if(ready.value!! || (!ready.value!! && channelError.value != ChannelError.SUBSCRIBER_COUNT_HIDDEN)) {
            prirerenInteractor.getSubscriberCount(channelId!!, createSubscriberCallback())
        }
    }

    fun setChannel(channel: Info.Item, tint: Int, count: Int) {
        channelId = channel.id
        fullChannel.value = channel
        tintColor.value = tint
        subscriberCount.value = count
        // Set last, so the next fetch run already sees this channel's id.
        ready.value = true
    }

    fun saveChannel(count: Int?) {
        // fullChannel has to be set first, or the !! throws.
        val item = fullChannel.value!!
        val channel = Channel(
            item.id,
            item.snippet.title,
            item.brandingSettings.channel.description,
            item.brandingSettings.image?.bannerMobileExtraHdImageUrl,
            item.snippet.thumbnails?.high?.url,
            item.statistics.subscriberCount.toInt(),
            0,
            item.statistics.hiddenSubscriberCount,
            item.statistics.viewCount.toLong(),
            item.statistics.videoCount.toInt(),
            item.statistics.commentCount.toInt()
        )
        // A given count replaces the API figure and records the change, e.g. 1000 from the API and
        // a count of 1005 give a difference of 5.
        count?.let {
            channel.subscriberDifference = it - channel.subscribers
            channel.subscribers = it
            channel.timestamp = 0
        }

        // An update keeps the stored channel's place in the list
        repository.getChannelById(channel.channelId)?.let { channel.order = it.order }
        repository.saveChannel(channel)
    }
}
