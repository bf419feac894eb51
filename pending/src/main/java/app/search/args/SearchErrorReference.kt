package app.search.args

import app.result.SearchError
import it.welvania.android.subscribercount.ui.search.SearchFragment

/**
 * Function object forwarding each search error to the fragment's handler.
 */
class SearchErrorReference(private val searchFragment: SearchFragment) : (SearchError) -> Unit {
    override fun invoke(searchError: SearchError) {
        searchFragment.showError(searchError)
    }
}
