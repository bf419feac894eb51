/*
 * Turns a channel search response into the view model's list items. It inserts ad items when the
 * permission level allows, adds a placeholder when nothing came back, then publishes the load
 * state and results. A failure only sets the load state.
 */
package app.search.args

import app.core.ApiCallback
import app.image.glide.PermissionPrefs
import app.result.LoadState
import app.ui.items.AdItem
import app.ui.items.SearchChannelItem
import app.ui.items.PlaceholderItem
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Search
import retrofit2.Response

class SearchCallback(private val viewModel: SearchViewModel) : ApiCallback<List<Search.Channel>>() {
    override fun onSuccess(response: Response<List<Search.Channel>>) {
        super.onSuccess(response)
        // A null body changes nothing: the items, load state and results stay as they were.
        response.body()?.let {
            // Cleared first, so each success replaces the earlier results instead of appending to
            // them.
            viewModel.items.clear()

            it.forEachIndexed { _, channel ->
                // With the DEFAULT or MORE_ALERTS permission level, insert an ad item
                // after the first entry and whenever the list size is a multiple of 6
                if (PermissionPrefs.getPermissionLevel(viewModel.getApplication<App>()) == PermissionPrefs.PermissionLevel.DEFAULT
                        || PermissionPrefs.getPermissionLevel(viewModel.getApplication<App>()) == PermissionPrefs.PermissionLevel.MORE_ALERTS
                ) {
                    // The size includes ads and is checked before each channel is added, so ads
                    // land at positions 1, 6, 12, 18 and so on. For example, seven channels give:
                    // channel, ad, four channels, ad, two channels.
                    if (viewModel.items.size != 0 && (viewModel.items.size == 1 || viewModel.items.size % 6 == 0)) {
                        viewModel.items.add(AdItem())
                    }
                }
                viewModel.items.add(SearchChannelItem(channel))
            }

            // If the search was successful but no results, show placeholder
            if (viewModel.items.isEmpty()) {
                // Reached only when the body list was empty, since every channel adds an item.
                val title = viewModel.getApplication<App>().getString(R.string.placeholder_channel_not_found)
                val button = viewModel.getApplication<App>().getString(R.string.btn_where_is_my_channel)
                val placeholder = PlaceholderItem(R.drawable.placeholder_no_results, title, button, HelpArticleAction)
                viewModel.items.add(placeholder)
            }

            viewModel.loadState.value = LoadState.SUCCESS
            viewModel.searchResults.value = viewModel.items
        }
    }

    override fun onFailure(response: Response<List<Search.Channel>>?, throwable: Throwable?) {
        super.onFailure(response, throwable)
        // The items and searchResults are left unchanged, so the previous list stays.
        viewModel.loadState.value = LoadState.FAILED
    }
}
