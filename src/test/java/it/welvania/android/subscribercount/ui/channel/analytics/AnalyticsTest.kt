/*
 * Robolectric tests that open ChannelActivity on its analytics tab and check each of the tab's
 * four pager pages against the numbers the stub server sends. They also check the dialog for a
 * channel that has no analytics, and ChannelViewModel's milestone arithmetic. openAnalytics
 * launches the activity, waits until the analytics state leaves IN_PROGRESS and switches to the
 * tab. page() then selects a pager index and finds that page's fragment. Dates are computed from
 * today, so the expectations hold on any run day.
 */
package it.welvania.android.subscribercount.ui.channel.analytics

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.channel.ChannelViewModel
import app.result.AnalyticsState
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.forgetDatabase
import it.welvania.android.subscribercount.startStubServer
import it.welvania.android.subscribercount.ui.channel.ChannelActivity
import it.welvania.android.subscribercount.waitOnMain
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts its own server here,
     * and tearDown stops it.
     */
    private val server = startStubServer()

    @Before
    fun setUp() = forgetDatabase()

    @After
    fun tearDown() = server.stop()

    /** Opens the channel as the start list does, waits for its analytics and goes to the analytics tab. */
    private fun openAnalytics(id: String): ChannelActivity {
        // The intent carries only the channel id, under "channel_id". setup() takes the activity
        // through create, start and resume before get() returns it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelActivity::class.java).putExtra("channel_id", id)
        val activity = Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
        val model = ViewModelProviders.of(activity).get(ChannelViewModel::class.java)
        // The wait ends on any settled state, success or failure, because only null and
        // IN_PROGRESS keep it waiting. The channel without analytics depends on this to get as far
        // as its dialog.
        waitOnMain { model.analyticsState.value.let { it != null && it != AnalyticsState.IN_PROGRESS } }
        // Setting selectedItemId acts like tapping the bottom navigation item. The 100 ms idle
        // then runs the navigation transaction and the first layout, before anyone looks up views.
        activity.findViewById<BottomNavigationView>(R.id.mainNavigation).selectedItemId = R.id.analyticsFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    private fun ChannelActivity.page(index: Int): View {
        // The nav host's primaryNavigationFragment is the destination now shown. The cast throws
        // if the analytics tab was not reached, and the test fails at that point.
        val analytics = supportFragmentManager.findFragmentById(R.id.navigationHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as AnalyticsFragment
        analytics.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = index
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // FragmentPagerAdapter tags its page fragments "android:switcher:<pager id>:<index>". The
        // lookup therefore works only once the pager has created that page, which is why the idle
        // comes first.
        return analytics.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$index")!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Adapter position 0 is the newest row. findViewHolderForAdapterPosition returns null for a
     * row that is not laid out, and the !! then fails the test.
     */
    private fun View.newestRow(id: Int) =
        findViewById<RecyclerView>(R.id.subscribersHistoryRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.text(id)

    /**
     * For example, day(3, "EEE d MMM") formats the date three days before today with the default
     * locale's day and month names.
     */
    private fun day(daysAgo: Long, pattern: String) =
        LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))

    @Test
    fun fourPagesShowTheChannelsHistory() {
        val activity = openAnalytics("UCstandin0000000000music")

        val subscribers = activity.page(0)
        // The subscribers page lists 60 rows of history.
        assertEquals(60, subscribers.findViewById<RecyclerView>(R.id.subscribersHistoryRecyclerView).adapter!!.itemCount)
        assertEquals(day(0, "EEE d MMM yyyy"), subscribers.newestRow(R.id.dateTextView))
        assertEquals("▲ 549", subscribers.newestRow(R.id.growthTextView))
        // the chart's points are labelled with their own days, the last one today
        val chart = subscribers.findViewById<LineChart>(R.id.subscribersChart)
        // Each point's x value goes through the axis's own formatter, which gives the label the
        // chart would draw under it.
        val labels = chart.data.dataSets.single().values.map { chart.xAxis.valueFormatter.getAxisLabel(it.x, chart.xAxis) }
        // Eight labels are expected, oldest first: seven days ago down to today.
        assertEquals((7L downTo 0).map { day(it, "d MMM") }, labels)

        val views = activity.page(1)
        assertEquals("98,765,432 views", views.newestRow(R.id.totalTextView))
        assertEquals("▲ 74,340", views.newestRow(R.id.growthTextView))

        val milestone = activity.page(2)
        // Showing page 2 also sets the action bar title.
        assertEquals("Milestone", activity.supportActionBar!!.title)
        assertEquals("1,300,000", milestone.text(R.id.milestoneTextView))
        assertEquals("1,234,567", milestone.text(R.id.subscribersTextView))
        // The needed count is the milestone minus the current count: 1,300,000 − 1,234,567 =
        // 65,433.
        assertEquals("65,433", milestone.text(R.id.subscribersNeededTextView))
        assertEquals(2, milestone.findViewById<PieChart>(R.id.milestoneChart).data.dataSet.entryCount)

        val summary = activity.page(3)
        assertEquals("+26,143", summary.text(R.id.subscribersTextView))
        assertEquals("(-4%)", summary.text(R.id.subsPercentageTextView))
        assertEquals("+3,588,745", summary.text(R.id.viewsTextView))
        assertEquals("(+1%)", summary.text(R.id.viewsPercentageTextView))
        assertEquals(day(3, "EEE d MMM"), summary.text(R.id.mostSubscribersTextView))
        assertEquals("1,288 new subscribers", summary.text(R.id.mostSubsDescriptionTextview))
        assertEquals(day(22, "EEE d MMM"), summary.text(R.id.mostViewsTextView))
        // Estimated revenue is shown as a range, with thousands shortened to "k".
        assertEquals("\$897-\$17k", summary.text(R.id.estRevenueTextView))

        // Back steps through the pages before it leaves them.
        activity.onBackPressed()
        // A back press on page 3 moves the pager to page 2 and does not leave the screen. One
        // second of idle lets the smooth scroll finish before currentItem is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pager's scroll ends
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun channelWithoutAnalyticsGetsTheDialog() {
        // ShadowDialog.getLatestDialog returns the most recently shown dialog. openAnalytics
        // returns here because a failed analytics state also ends its wait.
        openAnalytics("UCstandin00000000quiet0")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("There are no analytics for this channel yet.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun exactMilestoneCountsFromTheNextStep() {
        // The view model is built straight from the application, with no activity, to test its
        // arithmetic on its own.
        val model = ChannelViewModel(RuntimeEnvironment.getApplication())
        model.subscriberCount = 1_200_000
        // A count that sits exactly on a milestone aims at the next one: 1,200,000 gives 1,300,000
        // and 0% progress.
        model.buildPieChart()
        assertEquals("1,300,000", model.countText.value)
        assertEquals("0%", model.percentText.value)
        model.subscriberCount = 0
        model.buildPieChart()
        // With zero subscribers the first milestone is 10.
        assertEquals("10", model.countText.value)
        // A negative amount keeps its minus sign in front of the currency sign: -12,345 becomes
        // "-$12k".
        assertEquals("-\$12k", model.formatCount(-12_345))
    }
}
