package app.widget.configure

import app.core.ApiCallback
import app.ui.items.SearchChannelItem
import it.welvania.android.subscribercount.data.model.Search
import o.D

class WidgetSearchResultCallback(val viewModel: WidgetSearchViewModel): ApiCallback<List<Search.Channel>>() {

    override fun onResponse(response: D<List<Search.Channel>>) {
        super.onResponse(response)

        // A null body leaves the list as it is; otherwise results replace it entirely, with no
        // header or placeholder.
        response.a()?.let {
            viewModel.items.clear()
            for (channel in it) {
                viewModel.items.add(SearchChannelItem(channel))
            }
            viewModel.getChannelsLiveData().a(viewModel.items)
        }
    }

}
