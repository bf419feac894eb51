package app.edit.channels

import android.app.Application
import app.core.ViewHolderBinder
import app.events.EventsHolder
import app.events.MessageEvent
import app.ui.base.BaseViewModel
import app.ui.items.ChannelItem
import app.ui.items.PlaceholderItem
import b.p.v
import c.g.a.p_2
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel
import m.a.a.e_2

class EditChannelsViewModel(application: Application): BaseViewModel(application) {

    private val itemsLiveData = v<List<p_2<*>>>()
    val items = mutableListOf<p_2<*>>()

    fun loadChannels(dragStartListener: ViewHolderBinder) {
        // Rebuilt from the repository on every call, so earlier items and any placeholder are
        // dropped.
        items.clear()

        val channels = repository.channels

        channels?.let {
            for (channel: Channel in it) {
                items.add(ChannelItem(channel, dragStartListener))
            }
        }

        // A null or empty channel list yields a single placeholder item instead.
        if (items.isEmpty()) {
            items.add(PlaceholderItem(R.drawable.placeholder_empty, (c() as App).getString(R.string.placeholder_no_saved_channels)))
        }

        itemsLiveData.a(items)
    }

    fun getItemsLiveData(): v<List<p_2<*>>> {
        return itemsLiveData
    }

    fun saveChannels(items: List<p_2<*>>) {
        val channels = repository.channels
        channels?.let {
            for (channel: Channel in it) {
                // Matches by channelId; entries that are not ChannelItem, such as the placeholder,
                // never match.
                val itemWithChannel = items.find {
                    (it as? ChannelItem)?.getChannel()?.channelId == channel.channelId
                }
                when (itemWithChannel) {
                    // A stored channel with no matching item goes through insertChannel, not
                    // saveChannel.
                    null -> repository.insertChannel(channel)
                    else -> {
                        // Order is 1-based on the item's list position: the item at index 0 gets
                        // order 1.
                        channel.order = items.indexOf(itemWithChannel) + 1
                        repository.saveChannel(channel)
                    }
                }
            }
        }
        e_2.a().b(EventsHolder())
        e_2.a().b(MessageEvent((c() as App).getString(R.string.msg_channels_saved), -1))
    }
}
