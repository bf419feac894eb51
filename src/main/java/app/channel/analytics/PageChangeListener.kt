/*
 * Keeps the action bar title in step with the analytics pager. Each time a page becomes selected,
 * the fragment's title is set from the string resource for that page index; scroll callbacks do
 * nothing.
 */
package app.channel.analytics

import androidx.viewpager.widget.ViewPager
import app.image.glide.setActionBarTitle
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.channel.analytics.AnalyticsFragment

class PageChangeListener(private val fragment: AnalyticsFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Only indices 0 to 3 have titles, so any other position leaves the current title unchanged.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> fragment.setActionBarTitle(fragment.getString(R.string.subscribers))
            1 -> fragment.setActionBarTitle(fragment.getString(R.string.views))
            2 -> fragment.setActionBarTitle(fragment.getString(R.string.milestone))
            3 -> fragment.setActionBarTitle(fragment.getString(R.string.monthly_summary))
        }
    }
}
