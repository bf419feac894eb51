package app.widget.configure

import android.app.Application
import app.ui.base.BaseViewModel
import app.ui.items.HeaderItem
import app.ui.items.PlaceholderItem
import app.ui.items.SavedChannelItem
import b.p.v
import c.g.a.p_2
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel

class WidgetSearchViewModel(application: Application): BaseViewModel(application) {

    private val channelsLiveData = v<List<p_2<*>>>()
    /**
     * Shared with WidgetSearchResultCallback, which clears and refills it with search results.
     */
    val items = mutableListOf<p_2<*>>()

    /**
     * Filled at construction so saved channels show before any search.
     */
    init {
        loadItems()
    }

    fun loadItems() {
        items.clear()
        repository.channels?.let {
            for (channel: Channel in it) {
                items.add(SavedChannelItem(channel, false))
            }
        }
        // An empty list gets only the placeholder; the header appears only above real channels.
        if (items.isEmpty()) {
            val placeholder = PlaceholderItem(R.drawable.placeholder_empty, (c() as App).getString(R.string.placeholder_no_saved_channels))
            items.add(placeholder)
        } else {
            // Inserted at index 0 after the loop so it stays above every channel.
            items.add(0, HeaderItem((c() as App).getString(R.string.title_saved_channels), false, R.style.TextAppearance_RTSC_Subtitle1, false))
        }
        channelsLiveData.a(items)
    }

    fun getChannelsLiveData(): v<List<p_2<*>>> {
        return channelsLiveData
    }

    fun createSearchCallback(): WidgetSearchResultCallback {
        return WidgetSearchResultCallback(this)
    }

    fun search(query: String?) {
        when {
            // A null or blank query restores the saved channels instead of searching.
            query == null || query.isBlank() -> loadItems()
            else -> interactor.searchChannels(query, createSearchCallback())
        }
    }

}
