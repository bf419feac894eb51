package app.search.args

import app.result.ListState
import it.welvania.android.subscribercount.ui.search.SearchFragment

/**
 * Function object forwarding each search error to the fragment's handler.
 */
class SearchErrorReference(private val searchFragment: SearchFragment) : (ListState) -> Unit {
    override fun invoke(searchError: ListState) {
        searchFragment.updateEmptyState(searchError)
    }
}
