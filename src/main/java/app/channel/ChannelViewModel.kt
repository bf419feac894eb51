/*
 * Holds the state of one channel screen in LiveData and fills it from network callbacks.
 * loadChannel or selectChannel sets channelId and asks prirerenInteractor for channel info, while
 * loadAnalytics and fetchChannels ask for analytics and recommended channels; each request gets a
 * new callback object built around this ViewModel. The build, populate and format methods turn
 * analytics value lists into chart entries, history rows, best-day and earnings strings. The
 * subscriber count is polled through handler and refreshRunnable, and onCleared cancels any
 * pending run. Most setters write LiveData.value directly, so they must be called on the main
 * thread.
 */
package app.channel

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import app.core.android.postValueOnMain
import app.core.util.formatInt
import app.result.AnalyticsState
import app.result.ChannelError
import app.ui.base.BaseViewModel
import app.ui.items.HistoryItem
import app.ui.items.RecommendedChannelItem
import app.ui.items.ViewsHistoryItem
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Analytics
import it.welvania.android.subscribercount.data.model.Channel
import it.welvania.android.subscribercount.data.model.General
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.data.model.Search
import java.math.BigInteger
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TreeMap
import kotlin.math.roundToInt

class ChannelViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts as NONE; the SUBSCRIBER_COUNT_HIDDEN value blocks count requests in
     * fetchSubscriberCount unless initiated is true.
     */
    val countState = MutableLiveData<ChannelError>()
    val analyticsState = MutableLiveData<AnalyticsState>()
    val fullChannel = MutableLiveData<Info.Item>()
    val selectedChannel = MutableLiveData<Search.Channel>()
    val channelColor = MutableLiveData<Int>()
    val channelCount = MutableLiveData<Int>()
    /**
     * Reset to false by selectChannel; while true, fetchSubscriberCount requests the count even
     * when countState says it is hidden.
     */
    var initiated = MutableLiveData<Boolean>()
    var descriptionExpanded = MutableLiveData<Boolean>()
    val channelList = MutableLiveData<List<RecommendedChannelItem>>()
    val subscriberChartData = MutableLiveData<List<Entry>>()
    val dailySubsData = MutableLiveData<List<HistoryItem>>()
    val viewsChartData = MutableLiveData<List<Entry>>()
    val viewsHistoryData = MutableLiveData<List<ViewsHistoryItem>>()
    val pieChartData = MutableLiveData<List<PieEntry>>()
    val percentText = MutableLiveData<String>()
    val countText = MutableLiveData<String>()
    val subscriberSummary = MutableLiveData<Analytics.Summary>()
    val viewSummary = MutableLiveData<Analytics.Summary>()
    val subscriberBestDay = MutableLiveData<Analytics.BestDay>()
    val viewBestDay = MutableLiveData<Analytics.BestDay>()
    val estimatedEarnings = MutableLiveData<String>()
    var channelId: String? = null
    /**
     * The only input of buildPieChart; selectChannel sets it from the recommended item so the
     * chart has a value before any request returns.
     */
    var subscriberCount: Int = 0

    /**
     * Reused buffers: each populate call clears and refills them, then publishes the same list
     * instance.
     */
    val dailySubsList: MutableList<HistoryItem> = mutableListOf()
    val dailyViewsList: MutableList<ViewsHistoryItem> = mutableListOf()

    /**
     * The avatar as loaded, kept for the launcher shortcut's icon and the shared image.
     */
    fun onBitmapLoaded(bitmap: Bitmap?) {
        avatar = bitmap
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the ViewModel, so
     * refresh runs are posted there.
     */
    var handler = Handler()
    /**
     * Milliseconds fetchSubscriberCount waits before retrying while no channel id is known.
     */
    var refreshDelay = 1000L
    var avatar: Bitmap? = null

    /**
     * Fresh MutableLiveData holds null, so these defaults are applied on every construction,
     * before any observer attaches.
     */
    init {
        if (countState.value == null) {
            countState.value = ChannelError.NONE
        }
        if (descriptionExpanded.value == null) {
            descriptionExpanded.value = false
        }

        if (initiated.value == null) {
            initiated.value = false
        }
        if (channelColor.value == null) {
            channelColor.value = application.resources.getColor(R.color.colorPrimary)
        }
    }

    fun createChannelInfoCallback(): ChannelInfoCallback {
        return ChannelInfoCallback(this)
    }

    fun createChannelListCallback(): ChannelListCallback {
        return ChannelListCallback(this)
    }


    /**
     * Removing pending posts first keeps an already scheduled delayed run from firing again right
     * after this immediate one.
     */
    fun refreshNow() {
        handler.removeCallbacks(refreshRunnable)
        refreshRunnable.run()
    }

    fun cancelRefresh() {
        handler.removeCallbacks(refreshRunnable)
    }

    val refreshRunnable: Runnable = DelayedActionRunnable(this)

    fun createSubscriberCountCallback(): SubscriberCountCallback {
        return SubscriberCountCallback(this)
    }

    /**
     * Parses the API's day strings; both formats use the device locale and the device time zone,
     * so a parsed date is local midnight.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private var historyDateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault())

    /**
     * Takes the first 60 values at most and, if there are at least 30, returns the last 30 of them
     * newest index first: with 100 values the result is data[59] down to data[30]; with 45 it is
     * data[44] down to data[15]. Under 30 values the input list itself is returned.
     */
    fun getRecentValues(data: List<Analytics.Value>): List<Analytics.Value> {
        var recentValues: List<Analytics.Value> = data
        val initialList = mutableListOf<Analytics.Value>()
        val recentCount = if (data.size < 60) data.size else 60
        val recentValuesList: MutableList<Analytics.Value> = mutableListOf()

        for (i in 0 until recentCount) {
            initialList.add(data[i])
        }

        if (initialList.size >= 30) {
            for (i in 0 until 30) {
                recentValuesList.add(initialList.asReversed()[i])
            }

            recentValues = recentValuesList
        }

        return recentValues
    }

    /**
     * All ids go into one request as a comma-separated string.
     */
    fun fetchChannels(channels: List<String>) {
        prirerenInteractor.getChannelList(channels.joinToString(","), createChannelListCallback())
    }

    fun buildSubscriberChart(list: List<Analytics.Value>) {
        val chartEntries = mutableListOf<Entry>()

        // The inclusive loop yields eight points when the list has more than seven values,
        // otherwise one per value; an empty list gives count -1 and no points. Points come from
        // the end of the list, last value first, with x as epoch milliseconds.
        val count = if (list.size > 7) 7 else list.size - 1

        for (i in 0..count) {
            val item = list.asReversed()[i]
            val date = dateFormat.parse(item.date)
            val x = date.time.toFloat()
            val y = item.value.toFloat()
            chartEntries.add(Entry(x, y))
        }

        subscriberChartData.value = chartEntries
    }

    fun buildViewsChart(list: List<Analytics.Value>) {
        val chartEntries = mutableListOf<Entry>()

        // Same selection as buildSubscriberChart, written to viewsChartData.
        val count = if (list.size > 7) 7 else list.size - 1

        for (i in 0..count) {
            val item = list.asReversed()[i]
            val date = dateFormat.parse(item.date)
            val x = date.time.toFloat()
            val y = item.value.toFloat()
            chartEntries.add(Entry(x, y))
        }

        viewsChartData.value = chartEntries
    }

    /**
     * Only lists longer than 30 are cut; a list of 30 or fewer is returned as the same object.
     */
    fun takeFirstThirty(data: List<Analytics.Value>): List<Analytics.Value> {
        var recentValues: List<Analytics.Value> = data
        val initialList = mutableListOf<Analytics.Value>()
        val daysToTake = 30

        if (data.size > daysToTake) {
            for (i in 0 until daysToTake) {
                initialList.add(data[i])
            }

            recentValues = initialList
        }

        return recentValues
    }

    fun findBestDay(data: List<Analytics.Value>): Analytics.BestDay {
        val initialList = takeFirstThirty(data)
        // The strict greater-than keeps the earliest of equal maxima. With an empty list highest
        // stays -1 and the date stays empty.
        var highest = -1
        var parsedDate = ""

        for (value in initialList) {
            if (value.value.toInt() > highest) {
                highest = value.value.toInt()
                parsedDate = value.date
            }
        }

        val format = SimpleDateFormat("EEE d MMM", Locale.getDefault())

        try {
            val date = dateFormat.parse(parsedDate)
            parsedDate = format.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val formattedCount = highest.formatInt()
        return Analytics.BestDay(parsedDate, formattedCount)
    }

    fun createAnalyticsCallback(): AnalyticsCallback {
        return AnalyticsCallback(this)
    }

    // Rounds the subscriber count up and down to the surrounding milestone and charts the progress between them
    fun buildPieChart() {
        val people = subscriberCount
        var nextStep = 0
        var previousStep = 0

        // 10e6 is ten million and 10e5 one million. Bands: above 10M steps of 1M, above 1M steps
        // of 100k, above 100k steps of 10k, above 5k steps of 1k, above 1k steps of 100, else
        // steps of 10. A count of exactly 1,000,000 falls in the 10k band.
        if (people > 10e6) {
            nextStep = (Math.ceil((people / 10e5)) * 10e5).toInt()
        } else if (people > 10e5) {
            nextStep = (Math.ceil((people / 1e5)) * 1e5).toInt()
        } else if (people > 1e5) {
            nextStep = (Math.ceil((people / 1e4)) * 1e4).toInt()
        } else if (people > 5e3) {
            nextStep = (Math.ceil((people / 1e3)) * 1e3).toInt()
        } else if (people > 1e3) {
            nextStep = (Math.ceil((people / 1e2)) * 1e2).toInt()
        } else {
            nextStep = (Math.ceil((people / 10.0)) * 10).toInt()
        }


        if (people > 10e6) {
            previousStep = (Math.floor((people / 10e5)) * 10e5).toInt()
        } else if (people > 10e5) {
            previousStep = (Math.floor((people / 1e5)) * 1e5).toInt()
        } else if (people > 1e5) {
            previousStep = (Math.floor((people / 1e4)) * 1e4).toInt()
        } else if (people > 5e3) {
            previousStep = (Math.floor((people / 1e3)) * 1e3).toInt()
        } else if (people > 1e3) {
            previousStep = (Math.floor((people / 1e2)) * 1e2).toInt()
        } else {
            previousStep = (Math.floor((people / 10.0)) * 10).toInt()
        }

        // At an exact milestone (0, 1000, 1_200_000 ...) both round to the count itself: the next one is
        // then a step of the same band further, and the count stands at 0% of the way to it.
        if (nextStep == previousStep) {
            nextStep += when {
                people > 10e6 -> 10e5
                people > 10e5 -> 1e5
                people > 1e5 -> 1e4
                people > 5e3 -> 1e3
                people > 1e3 -> 1e2
                else -> 10.0
            }.toInt()
        }

        // Example: 1,234,567 gives previous 1,200,000 and next 1,300,000, so percent is 34.567,
        // under100 is 65.433, percentText "35%".
        val percent = (people - previousStep.toFloat()) / (nextStep - previousStep.toFloat()) * 100
        val under100 = 100 - percent
        val chartEntries = mutableListOf<PieEntry>()

        // The first slice is labelled with the current count, the second with the subscribers
        // still needed to reach nextStep.
        chartEntries.add(PieEntry(percent, people.formatInt()))
        chartEntries.add(PieEntry(under100, (nextStep - people).formatInt()))

        pieChartData.value = chartEntries
        percentText.value = "${percent.roundToInt()}%"
        countText.value = nextStep.formatInt()
    }

    fun fetchSubscriberCount() {
        // Without a channel id the runnable is reposted after refreshDelay, so polling waits for
        // loadChannel to set one.
        if (initiated.value != null) {
            if (channelId != null && !channelId.isNullOrBlank()) {
                // When the count is hidden and the channel has not loaded, nothing is requested and
                // nothing is rescheduled, so polling stops until something else triggers it.
                if (initiated.value!! || countState.value != ChannelError.SUBSCRIBER_COUNT_HIDDEN) {
                    prirerenInteractor.getSubscriberCount(
                        channelId!!, createSubscriberCountCallback()
                    )
                }
            } else {
                handler.postDelayed(refreshRunnable, refreshDelay)
            }
        } else {
            handler.postDelayed(refreshRunnable, refreshDelay)
        }
    }

    /**
     * Drops queued refresh runs so the runnable, which holds this ViewModel, does not run after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cancelRefresh()
    }

    fun selectChannel(item: RecommendedChannelItem) {
        // Resets the previous channel's state and pending refresh before the new channel's
        // requests start.
        initiated.value = false
        countState.value = ChannelError.NONE
        cancelRefresh()
        // The recommended item has only two thumbnail sizes, so the small one fills the first two
        // slots and the big one the third.
        selectedChannel.value = (
            Search.Channel(
                Search.Snippet(
                    null,
                    item.channel.id,
                    item.channel.name,
                    null,
                    General.Thumbnails(
                        General.AvatarUrl(item.channel.thumbSmall),
                        General.AvatarUrl(item.channel.thumbSmall),
                        General.AvatarUrl(item.channel.thumbBig)
                    )
                )
            )
        )
        channelCount.value = item.channel.count
        subscriberCount = item.channel.count
        loadChannel(item.channel.id)
    }

    fun loadChannel(id: String) {
        // Must be set before fetchSubscriberCount can request; charts and the channel list are
        // emptied so the previous channel's data is not shown meanwhile.
        channelId = id
        channelList.value = ArrayList()
        subscriberChartData.value = emptyList()
        viewsChartData.value = emptyList()

        prirerenInteractor.getInfo(
            id,
            createChannelInfoCallback()
        )

        analytics.trackEvent("ChannelViewModel", "StatsForChannelID", id)
    }

    fun populateViewsHistory(
        totalViews: List<Analytics.Value>,
        dailyViews: List<Analytics.Value>
    ) {
        dailyViewsList.clear()

        // totalViews is indexed with dailyViews indices, so it must be at least as long, or this
        // throws IndexOutOfBoundsException.
        for (i in dailyViews.indices) {
            val date = historyDateFormat.format(dateFormat.parse(dailyViews[i].date))
            // Totals are parsed as BigInteger because cumulative view counts can exceed Int; daily
            // growth still goes through toInt.
            val total = BigInteger(totalViews[i].value)
            val growth = dailyViews[i].value.toInt()

            dailyViewsList.add(ViewsHistoryItem(date, total, growth))
        }

        viewsHistoryData.value = dailyViewsList
    }

    /**
     * Int addition wraps silently once the total passes Int.MAX_VALUE.
     */
    fun sumValues(data: List<Analytics.Value>): Int {
        var result = 0

        for (item in data) {
            result += item.value.toInt()
        }

        return result
    }

    fun saveChannel(subscribers: Int? = null) {
        // Throws NullPointerException if the channel info has not arrived yet.
        val item = fullChannel.value!!

        val id = item.id
        val name = item.snippet.title
        val description = item.brandingSettings.channel.description
        val banner = item.brandingSettings.image?.bannerMobileExtraHdImageUrl
        val avatar = item.snippet.thumbnails?.high?.url
        val subs = item.statistics.subscriberCount.toInt()
        val hidden = item.statistics.hiddenSubscriberCount
        val views = item.statistics.viewCount.toLong()
        val uploads = item.statistics.videoCount.toInt()
        val comments = item.statistics.commentCount.toInt()
        // Read before insertChannel, so the stored count does not include the channel being saved.
        val savedChannels = repository.getChannels().size

        val channel = Channel(
            id,
            name,
            description,
            banner,
            avatar,
            subs,
            0,
            hidden,
            views,
            uploads,
            comments,
            0,
            savedChannels
        )

        // With an explicit count, the difference is measured against the API figure: API 1,000 and
        // subscribers 1,050 store difference 50 and subscribers 1,050.
        if (subscribers != null) {
            channel.subscriberDifference = subscribers - channel.subscribers
            channel.subscribers = subscribers
            channel.timestamp = 0
        }

        repository.insertChannel(channel)
    }

    fun loadAnalytics(id: String) {
        // The state goes out via postValueOnMain while the other fields use value, so this must
        // run on the main thread.
        analyticsState.postValueOnMain(AnalyticsState.IN_PROGRESS)
        dailySubsData.value = emptyList()
        subscriberChartData.value = emptyList()
        viewsChartData.value = emptyList()
        prirerenInteractor.getAnalytics(id, createAnalyticsCallback())
        // The name falls back to "unknown" when channel info has not loaded.
        analytics.trackEvent("ChannelViewModel", "AnalyticsForChannelID", id)
        analytics.trackEvent(
            "ChannelViewModel",
            "AnalyticsForChannelName",
            fullChannel.value?.snippet?.title ?: "unknown"
        )
    }

    fun populateSubsHistory(
        totalSubs: List<Analytics.Value>,
        dailySubs: List<Analytics.Value>
    ) {
        dailySubsList.clear()

        // Like populateViewsHistory, totalSubs is read at dailySubs indices and must be at least
        // as long.
        for (i in dailySubs.indices) {
            val date = historyDateFormat.format(dateFormat.parse(dailySubs[i].date))
            val total = totalSubs[i].value.toInt()
            val growth = dailySubs[i].value.toInt()

            dailySubsList.add(HistoryItem(date, total, growth))
        }

        dailySubsData.value = dailySubsList
    }

    fun formatPercentChange(statisticValue: Int, firstValue: Int): String {
        // Ratio of firstValue to statisticValue minus one: 250 against 200 gives 0.25, shown as
        // "(+25%)" in an English locale. Zero or negative changes get no plus sign; a
        // statisticValue of 0 is not checked and makes the ratio Infinity, or NaN when firstValue
        // is also 0.
        val change = firstValue.toDouble() / statisticValue - 1

        if (change <= 0) {
            return "(" + NumberFormat.getPercentInstance(Locale.getDefault())
                .format(change) + ")"
        } else {
            return "(+" + NumberFormat.getPercentInstance(Locale.getDefault())
                .format(change) + ")"
        }
    }

    fun formatRange(data: List<Analytics.Value>): String {
        val finalList = takeFirstThirty(data)
        // Integer division drops the remainder before the conversion, so any sum under 1000 gives
        // "$0-$0".
        val total = ((sumValues(finalList)) / 1000).toDouble()
        val minimum = .25 * total
        val maximum = 5 * total

        // Example: a 30-value sum of 2,500,000 gives total 2500, minimum 625 and maximum 12,500,
        // returned as "$625-$12k".
        return "${formatCount(minimum.toLong())}-${formatCount(maximum.toLong())}"
    }

    /**
     * Ordered thresholds so floorEntry in formatCount finds the largest one not above the value.
     */
    private val suffixMap: TreeMap<Long, String> = TreeMap()

    init {
        suffixMap.put(1e3.toLong(), "k")
        suffixMap.put(1e6.toLong(), "M")
        suffixMap.put(1e9.toLong(), "B")
        suffixMap.put(1e12.toLong(), "T")
    }

    fun formatCount(value: Long): String {
        // Long.MIN_VALUE cannot be negated, because its negation overflows back to itself, so it
        // is moved up by one before the sign is split off; negatives come out as "-$…".
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1)
        if (value < 0) return "-" + formatCount(-value)
        if (value < 1000) return "$" + value.toString() //deal with easy case

        // Values from 1e15 up still use "T", for example 5e15 gives "$5000T".
        val e = suffixMap.floorEntry(value)
        val suffix = e.value
        // Keeps one digit below the suffix and truncates the rest: 1,500 gives 15 and "$1.5k",
        // 12,500 gives 125 and "$12k", and 2,000 gives 20 and "$2k".
        val truncated = value / (e.key!! / 10)
        val hasDecimal = truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()
        return "$" + if (hasDecimal) (truncated / 10.0).toString() + suffix else (truncated / 10).toString() + suffix
    }
}
