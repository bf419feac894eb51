/*
 * Forwards a list of items to the search fragment's setItems, as a function value.
 */
package app.search.args

import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.ui.search.SearchFragment

class SearchResultsReference(private val searchFragment: SearchFragment) : (List<IItem<*>>) -> Unit {
    override fun invoke(items: List<IItem<*>>) {
        searchFragment.setItems(items)
    }
}
