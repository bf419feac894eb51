package app.search.args

import app.result.NetworkError
import it.welvania.android.subscribercount.ui.search.SearchFragment

/**
 * Function object forwarding each network error to the fragment's handler.
 */
class NetworkErrorReference(private val searchFragment: SearchFragment) : (NetworkError) -> Unit {
    override fun invoke(networkError: NetworkError) {
        searchFragment.handleNetworkError(networkError)
    }
}
