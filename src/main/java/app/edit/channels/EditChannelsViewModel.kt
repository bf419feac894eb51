/*
 * Builds the channel list for the edit screen from the repository and writes the user's edits
 * back. loadChannels wraps each stored channel in a ChannelItem that carries the drag listener,
 * puts them in the shared items list and publishes that list through itemsLiveData. saveChannels
 * takes the edited item list and compares it with the stored channels by channelId. Stored
 * channels missing from the list are deleted, and the rest are renumbered by their position. It
 * then posts events that close the screen and show a short confirmation.
 */
package app.edit.channels

import android.app.Application
import app.core.DragStartListener
import app.events.CloseFragmentEvent
import app.events.MessageEvent
import app.ui.base.BaseViewModel
import app.ui.items.ChannelItem
import app.ui.items.PlaceholderItem
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel
import org.greenrobot.eventbus.EventBus

class EditChannelsViewModel(application: Application): BaseViewModel(application) {

    private val itemsLiveData = MutableLiveData<List<IItem<*>>>()
    /**
     * The same list instance is refilled on every load and handed to the LiveData, so the
     * published value and this field are one object.
     */
    val items = mutableListOf<IItem<*>>()

    fun loadChannels(dragStartListener: DragStartListener) {
        items.clear()

        val channels = repository.getChannels()

        channels.let {
            for (channel: Channel in it) {
                items.add(ChannelItem(channel, dragStartListener))
            }
        }

        // An empty channel list yields a single placeholder item instead.
        if (items.isEmpty()) {
            items.add(PlaceholderItem(R.drawable.placeholder_empty, getApplication<App>().getString(R.string.placeholder_no_saved_channels)))
        }

        // Assigning value directly means loadChannels must run on the main thread, as
        // LiveData.setValue requires.
        itemsLiveData.value = items
    }

    fun getItemsLiveData(): MutableLiveData<List<IItem<*>>> {
        return itemsLiveData
    }

    fun saveChannels(items: List<IItem<*>>) {
        val channels = repository.getChannels()
        channels.let {
            for (channel: Channel in it) {
                // Matching goes by channelId, and the first ChannelItem with that id wins;
                // placeholder or other item types never match.
                val itemWithChannel = items.find {
                    (it as? ChannelItem)?.channel?.channelId == channel.channelId
                }
                when (itemWithChannel) {
                    // A stored channel with no matching item was removed on this screen, so it is
                    // deleted.
                    null -> repository.deleteChannel(channel)
                    else -> {
                        // Order is one-based from list position: an item at index 0 gets order 1,
                        // and one at index 2 gets order 3. Non-channel items still take up
                        // positions.
                        channel.order = items.indexOf(itemWithChannel) + 1
                        repository.saveChannel(channel)
                    }
                }
            }
        }
        // Both events are posted only after every stored channel has been deleted or saved.
        EventBus.getDefault().post(CloseFragmentEvent())
        EventBus.getDefault().post(MessageEvent(getApplication<App>().getString(R.string.msg_channels_saved), Snackbar.LENGTH_SHORT))
    }
}
