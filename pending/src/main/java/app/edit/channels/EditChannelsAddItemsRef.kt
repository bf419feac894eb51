package app.edit.channels

import c.g.a.p_2
import it.welvania.android.subscribercount.ui.start.edit.EditChannelsFragment

/**
 * Forwards each list of items unchanged to the fragment's addItemsToList.
 */
class EditChannelsAddItemsRef(private val fragment: EditChannelsFragment) : (List<p_2<*>>) -> Unit {
    override fun invoke(items: List<p_2<*>>) {
        fragment.addItemsToList(items)
    }
}
