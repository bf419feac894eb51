/*
 * Holds search state in LiveData and starts searches. Each search marks loading and passes a
 * SearchCallback to prirerenInteractor; that callback fills items and publishes the results.
 */
package app.search.args

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.result.ListState
import app.result.LoadState
import app.ui.base.BaseViewModel
import com.mikepenz.fastadapter.IItem

class SearchViewModel(application: Application) : BaseViewModel(application) {
    val searchResults: MutableLiveData<List<IItem<*>>> = MutableLiveData()
    val loadState: MutableLiveData<LoadState> = MutableLiveData()
    val emptyState: MutableLiveData<ListState> = MutableLiveData()
    val items: MutableList<IItem<*>> = mutableListOf()

    /**
     * Each read builds a new SearchCallback bound to this view model.
     */
    val callback: SearchCallback
        get() = SearchCallback(this)

    init {
        // Always true at construction, because the new LiveData holds null, so emptyState starts
        // as EMPTY.
        if (searchResults.value?.isEmpty() != false) {
            emptyState.value = ListState.EMPTY
        }
    }

    fun search(query: String) {
        loadState.value = LoadState.IN_PROGRESS
        prirerenInteractor.searchChannels(query, callback)
    }
}
