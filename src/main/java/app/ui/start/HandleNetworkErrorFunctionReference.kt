/*
 * Hands every LoadState to StartFragment.updateRefreshState unchanged: IN_PROGRESS and SUCCESS as
 * well as FAILED.
 */
package app.ui.start

import app.result.LoadState
import it.welvania.android.subscribercount.ui.start.StartFragment

/**
 * Function object forwarding each load state to the start screen.
 */
class HandleNetworkErrorFunctionReference(private val fragment: StartFragment) : (LoadState) -> Unit {
    override fun invoke(value: LoadState) {
        fragment.updateRefreshState(value)
    }
}
