/*
 * Lets the fragment's updateLoadingState be passed where a (LoadState) -> Unit is expected,
 * keeping a strong reference to the fragment.
 */
package app.search.args

import app.result.LoadState
import it.welvania.android.subscribercount.ui.search.SearchFragment

/**
 * Function object forwarding each load state to the fragment's handler.
 */
class LoadStateReference(private val searchFragment: SearchFragment) : (LoadState) -> Unit {
    override fun invoke(loadState: LoadState) {
        searchFragment.updateLoadingState(loadState)
    }
}
