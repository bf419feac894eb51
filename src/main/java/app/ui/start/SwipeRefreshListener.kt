/*
 * Adapts any () -> Unit to SwipeRefreshLayout's listener, calling it on each pull; the spinner is
 * not stopped here.
 */
package app.ui.start

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh: runs the given function.
 */
class SwipeRefreshListener(private val onRefresh: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = onRefresh.invoke()
}
