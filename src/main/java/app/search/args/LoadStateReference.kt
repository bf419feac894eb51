package app.search.args

import app.result.LoadState
import it.welvania.android.subscribercount.ui.search.SearchFragment

/**
 * Function object forwarding each network error to the fragment's handler.
 */
class NetworkErrorReference(private val searchFragment: SearchFragment) : (LoadState) -> Unit {
    override fun invoke(networkError: LoadState) {
        searchFragment.updateLoadingState(networkError)
    }
}
