/*
 * Turns a channel search response into list items by replacing the view model's shared items with
 * one SearchChannelItem per result, then republishing them.
 */
package app.widget.configure

import app.core.ApiCallback
import app.ui.items.SearchChannelItem
import it.welvania.android.subscribercount.data.model.Search
import retrofit2.Response

class WidgetSearchResultCallback(val viewModel: WidgetSearchViewModel): ApiCallback<List<Search.Channel>>() {

    override fun onResponse(response: Response<List<Search.Channel>>) {
        super.onResponse(response)

        // A null body leaves the current list and LiveData unchanged.
        response.body()?.let {
            viewModel.items.clear()
            for (channel in it) {
                viewModel.items.add(SearchChannelItem(channel))
            }
            viewModel.getChannelsLiveData().value = viewModel.items
        }
    }

}
