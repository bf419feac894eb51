/*
 * Holds the list shown in the widget configure screen. The list switches between the stored
 * channels and search results. loadItems fills the shared items list with SavedChannelItems, adds
 * a header or an empty-state placeholder, and publishes the list through channelsLiveData. search
 * either reloads that list or hands the query to the interactor. The interactor's
 * WidgetSearchResultCallback later overwrites the same items list and LiveData.
 */
package app.widget.configure

import android.app.Application
import app.ui.base.BaseViewModel
import app.ui.items.HeaderItem
import app.ui.items.PlaceholderItem
import app.ui.items.SavedChannelItem
import androidx.lifecycle.MutableLiveData
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Channel

class WidgetSearchViewModel(application: Application): BaseViewModel(application) {

    private val channelsLiveData = MutableLiveData<List<IItem<*>>>()
    /**
     * This list is shared with WidgetSearchResultCallback, which clears and refills it.
     */
    val items = mutableListOf<IItem<*>>()

    init {
        // The saved channels are published as soon as the view model is created.
        loadItems()
    }

    fun loadItems() {
        items.clear()
        repository.getChannels().let {
            for (channel: Channel in it) {
                items.add(SavedChannelItem(channel, false))
            }
        }
        if (items.isEmpty()) {
            val placeholder = PlaceholderItem(R.drawable.placeholder_empty, getApplication<App>().getString(R.string.placeholder_no_saved_channels))
            items.add(placeholder)
        } else {
            // The header goes at index 0 only when there are saved channels, so a placeholder list
            // never has a header.
            items.add(0, HeaderItem(getApplication<App>().getString(R.string.title_saved_channels), false, R.style.TextAppearance_RTSC_Subtitle1, false))
        }
        channelsLiveData.value = items
    }

    fun getChannelsLiveData(): MutableLiveData<List<IItem<*>>> {
        return channelsLiveData
    }

    fun createSearchCallback(): WidgetSearchResultCallback {
        return WidgetSearchResultCallback(this)
    }

    fun search(query: String?) {
        when {
            // A null, empty or whitespace-only query such as "   " shows the saved channels again
            // instead of searching.
            query == null || query.isBlank() -> loadItems()
            else -> prirerenInteractor.searchChannels(query, createSearchCallback())
        }
    }

}
