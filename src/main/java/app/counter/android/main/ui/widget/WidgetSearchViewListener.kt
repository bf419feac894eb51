/*
 * Reacts only to the search bar closing; the shown and animation callbacks are empty.
 */
package app.counter.android.main.ui.widget

import com.ferfalk.simplesearchview.SimpleSearchView
import it.welvania.android.subscribercount.ui.widget.SubscribersWidgetConfigureActivity

/**
 * Opening and closing the search bar of the widget configure screen: closing it drops a pending search and shows
 * the saved channels again.
 */
class WidgetSearchViewListener(val activity: SubscribersWidgetConfigureActivity) : SimpleSearchView.SearchViewListener {

    override fun onSearchViewShown() {}

    override fun onSearchViewClosed() {
        // The timer is cancelled first, so no pending search fires after the saved channels have
        // been loaded again.
        activity.timer.cancel()
        activity.viewModel.loadItems()
    }

    override fun onSearchViewShownAnimation() {}

    override fun onSearchViewClosedAnimation() {}
}
