package app.edit.channels

import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.ui.start.edit.EditChannelsFragment

/**
 * Forwards each list of items unchanged to the fragment's submitChannels.
 */
class EditChannelsAddItemsRef(private val fragment: EditChannelsFragment) : (List<IItem<*>>) -> Unit {
    override fun invoke(items: List<IItem<*>>) {
        fragment.submitChannels(items)
    }
}
