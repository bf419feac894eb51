/*
 * Hands each countdown value to StartFragment.setHeaderCount, including the -1 that StartViewModel
 * sets while a refresh runs.
 */
package app.ui.start

import it.welvania.android.subscribercount.ui.start.StartFragment

/**
 * Function object forwarding the countdown's seconds to the start screen.
 */
class HandleCountdownFunctionReference(private val fragment: StartFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.setHeaderCount(value)
    }
}
