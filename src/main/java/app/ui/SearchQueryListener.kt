/*
 * Turns search bar input into search events on the default EventBus. Typing schedules a delayed
 * search through the activity's timer, while submitting or clearing posts at once. Every event it
 * sends is marked submitted, whether typed, submitted or cleared.
 */
package app.ui

import app.events.SearchEvent
import com.ferfalk.simplesearchview.SimpleSearchView
import it.welvania.android.subscribercount.ui.MainActivity
import java.util.Timer
import org.greenrobot.eventbus.EventBus

class SearchQueryListener(val activity: MainActivity) : SimpleSearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        // Cancels the pending delayed search so it can't run after the submit.
        activity.timer.cancel()
        EventBus.getDefault().post(SearchEvent(query, true))
        // Returning true reports the submit as handled here.
        return true
    }

    override fun onQueryTextCleared(): Boolean {
        EventBus.getDefault().post(SearchEvent(searchQuery = "", submitted = true))
        // Clearing still sends an empty, submitted query.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // restart the delay so only the last typed text is searched
        activity.timer.cancel()
        // A cancelled java.util.Timer rejects new tasks, so a fresh one is needed.
        activity.timer = Timer()
        // The delay is searchDelay milliseconds.
        activity.timer.schedule(SearchQueryTask(newText), activity.searchDelay)
        return false
    }

}
