/*
 * Shows a channel's analytics as four swipeable pages with a dot indicator, coloured after the
 * channel. The ChannelViewModel comes from the hosting activity, so the fragment shares the
 * channel color and analytics state with the activity's other users of that model. An UNAVAILABLE
 * analytics state opens a dialog that only its OK button can close, and the back button steps back
 * through the pages before leaving.
 */
package it.welvania.android.subscribercount.ui.channel.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import app.channel.ChannelViewModel
import app.channel.analytics.AnalyticsDialogClickListener
import app.channel.analytics.PageChangeListener
import app.channel.analytics.history.HistoryFragment
import app.channel.analytics.history.MilestoneFragment
import app.channel.analytics.history.SummaryFragment
import app.core.CountMode
import app.core.android.observeWith
import app.core.util.darkenColor
import app.image.glide.setActionBarColor
import app.image.glide.setActionBarTitle
import app.image.glide.tintNavIcons
import app.resources.ViewIds
import app.result.AnalyticsState
import app.ui.base.BaseFragment
import it.welvania.android.subscribercount.R

class AnalyticsFragment : BaseFragment<ChannelViewModel>(ChannelViewModel::class.java) {

    // Steps the pager one page back; false when already on the first page
    override fun handleBackPress(): Boolean {
        return if(findViewById<ViewPager>(ViewIds.viewPager).currentItem == 0){
            false
        }else{
            // For example, on page 2 (milestones) a back press moves to page 1 (views history) and
            // returns true, so ChannelActivity skips its default back handling.
            findViewById<ViewPager>(ViewIds.viewPager).currentItem = findViewById<ViewPager>(ViewIds.viewPager).currentItem - 1
            true
        }
    }

    override fun initViews() {
        val adapter = PagerAdapter(childFragmentManager)
        findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
        findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(pageChangeListener)
        findViewById<WormDotsIndicator>(ViewIds.viewPagerIndicator).setViewPager(findViewById<ViewPager>(
            ViewIds.viewPager))

        // Falls back to colorPrimary while the channel color is not yet known; the status bar gets
        // a darkened version of the same color.
        val color = viewModel.channelColor.value ?: resources.getColor(R.color.colorPrimary)
        setActionBarColor(color)
        this.activity?.window?.statusBarColor = color.darkenColor()
        tintNavIcons(color)
        setActionBarTitle(getString(R.string.subscribers))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the model to the activity instead of the fragment is what makes it shared; a
        // fragment not attached to an activity fails here with an exception.
        viewModel = activity?.let { ViewModelProviders.of(it).get(viewModelClass) } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_analytics, container, false)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~AnalyticsFragment")
    }

    /**
     * Only UNAVAILABLE opens a dialog; every other state is ignored. setCancelable(false) keeps a
     * back press or an outside tap from closing it, so the OK button's listener is the only way
     * out.
     */
    fun showStateDialog(state: AnalyticsState){
        when(state){
            AnalyticsState.UNAVAILABLE -> {
                val builder = MaterialAlertDialogBuilder(this.context!!)
                builder.apply {
                    setTitle(this@AnalyticsFragment.getString(R.string.dialog_no_analytics_title))
                    setMessage(this@AnalyticsFragment.getString(R.string.dialog_no_analytics_desc))
                    setPositiveButton(this@AnalyticsFragment.getString(R.string.ok),  AnalyticsDialogClickListener(this@AnalyticsFragment))
                    setCancelable(false)
                }
                builder.show()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeWith(viewModel.analyticsState) { showStateDialog(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The page order is what handleBackPress steps through: subscriber history, views history,
     * milestones, then summary. Any position outside 0 to 3 yields an empty Fragment.
     */
    private inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount() = 4

        override fun getItem(position: Int): Fragment {
            return when(position){
                0 -> HistoryFragment.newInstance(CountMode.SUBCOUNT)
                1 -> HistoryFragment.newInstance(CountMode.VIEWS)
                2 -> MilestoneFragment()
                3 -> SummaryFragment()
                else -> Fragment()
            }
        }
    }

    /**
     * Created together with the fragment, so it already exists when initViews registers it on the
     * pager.
     */
    val pageChangeListener = PageChangeListener(this)

    /**
     * A view of this page's layout.
     */
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)
}
