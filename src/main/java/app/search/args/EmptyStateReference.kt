/*
 * Lets the fragment's updateEmptyState be passed where a (ListState) -> Unit is expected, keeping
 * a strong reference to the fragment.
 */
package app.search.args

import app.result.ListState
import it.welvania.android.subscribercount.ui.search.SearchFragment

/**
 * Function object forwarding each empty state to the fragment's handler.
 */
class EmptyStateReference(private val searchFragment: SearchFragment) : (ListState) -> Unit {
    override fun invoke(emptyState: ListState) {
        searchFragment.updateEmptyState(emptyState)
    }
}
