/*
 * Debounces searching in the widget configure screen. Each text change replaces the activity's
 * timer and schedules a SearchTimerTask after searchDelay. Submitting cancels the pending task and
 * searches at once, and clearing the query reloads the saved channels.
 */
package app.widget.configure

import com.ferfalk.simplesearchview.SimpleSearchView
import it.welvania.android.subscribercount.ui.widget.SubscribersWidgetConfigureActivity
import java.util.Timer

class WidgetSearchListener(val activity: SubscribersWidgetConfigureActivity) : SimpleSearchView.OnQueryTextListener {
    // Shows the saved channels again when the query is cleared
    override fun onQueryTextCleared(): Boolean {
        activity.viewModel.loadItems()
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is created for each
        // keystroke.
        activity.timer.cancel()
        activity.timer = Timer()
        activity.timer.schedule(SearchTimerTask(this, newText), activity.searchDelay)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        activity.timer.cancel()
        activity.viewModel.search(query)
        // Returning true marks the submit as handled.
        return true
    }
}
