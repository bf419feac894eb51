/*
 * Carries one query text, fixed when the task is created, and searches with it once when the Timer
 * fires.
 */
package app.widget.configure

import java.util.TimerTask

/**
 * The debounced search of the widget configure screen: runs on the Timer's thread, so the search (which sets
 * LiveData values) is handed to the main thread.
 */
class SearchTimerTask(private val listener: WidgetSearchListener, private val text: String) : TimerTask() {

    override fun run() {
        // The activity is read from the listener when the task runs, not when it is created.
        listener.activity.runOnUiThread { listener.activity.viewModel.search(text) }
    }
}
