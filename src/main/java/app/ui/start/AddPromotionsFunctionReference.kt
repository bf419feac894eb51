/*
 * Hands the promoted rows to StartFragment.setPromotions as the very list object it receives, with
 * no copy made on the way.
 */
package app.ui.start

import app.ui.items.PromotedChannelItem
import it.welvania.android.subscribercount.ui.start.StartFragment

/**
 * Function object forwarding the promoted channels to the start screen.
 */
class AddPromotionsFunctionReference(private val fragment: StartFragment) : (MutableList<PromotedChannelItem>) -> Unit {
    override fun invoke(value: MutableList<PromotedChannelItem>) {
        fragment.setPromotions(value)
    }
}
