/*
 * Handles clicks on search list items. For a channel item it hides the keyboard, then navigates to
 * the channel screen with that channel as the argument.
 */
package app.search.args

import android.view.View
import androidx.navigation.fragment.findNavController
import app.core.android.hideKeyboard
import app.ui.items.SearchChannelItem
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.ui.search.SearchFragment

class SearchItemClickHandler(private val searchFragment: SearchFragment) : (View?, IAdapter<IItem<*>>, IItem<*>, Int) -> Boolean {
    override fun invoke(view: View?, adapter: IAdapter<IItem<*>>, item: IItem<*>, pos: Int): Boolean {
        // Returning true consumes the click; any other item type returns false and is left to
        // other handlers.
        if (item is SearchChannelItem) {
            searchFragment.activity?.let {
                it.hideKeyboard()
            }
            val args = SearchFragmentDirections.actionToChannel().apply {
                setChannelInfoParcelable(item.channel)
            }
            searchFragment.findNavController().navigate(args)
            return true
        }
        return false
    }
}
