/*
 * Shows search results in a single-section RecyclerView and forwards search queries received from
 * the event bus to the view model. initViews builds a FastAdapter over one ItemAdapter, turns off
 * pull-to-refresh so the spinner reflects only the load state, and posts that search is active.
 * onCreate pairs the view model's results, load-state and empty-state streams with reference
 * objects that receive this fragment. setItems, updateLoadingState and updateEmptyState all use
 * views or the adapter created in initViews, so they must not run before it.
 */
package it.welvania.android.subscribercount.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.result.ListState
import app.result.LoadState
import app.events.SearchActiveEvent
import app.events.SearchEvent
import app.events.UrlEvent
import app.ui.base.BaseFragment
import app.ui.items.PlaceholderItem
import app.search.args.LoadStateReference
import app.search.args.EmptyStateReference
import app.search.args.SearchItemClickHandler
import app.search.args.SearchResultsReference
import app.search.args.SearchViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.core.android.launchUrl
import app.core.android.observeWith
import it.welvania.android.subscribercount.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFragment : BaseFragment<SearchViewModel>(SearchViewModel::class.java) {
    /**
     * Assigned in initViews. Both setItems and updateEmptyState replace its whole content, so
     * results and the placeholder never share the list.
     */
    private lateinit var adapter: ItemAdapter<IItem<*>>

    fun setItems(items: List<IItem<*>>) {
        adapter.set(items)
    }

    override fun initViews() {
        with(requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)) {
            setColorSchemeResources(R.color.colorPrimary)
            // The user cannot start a refresh by swiping; the spinner appears only when
            // updateLoadingState sets isRefreshing.
            isEnabled = false
        }
        adapter = ItemAdapter()
        val fastAdapter = FastAdapter.with(adapter)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = fastAdapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)
        fastAdapter.onClickListener = SearchItemClickHandler(this)
        // StartFragment posts the same event when it builds its views.
        EventBus.getDefault().post(SearchActiveEvent(true))

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the fragment has no context or the drawable cannot be loaded, no divider is added at
        // all.
        context?.getDrawable(R.drawable.item_spacer_vert)?.let {
            itemDecoration.setDrawable(it)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(itemDecoration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, once per fragment instance, rather than in onViewCreated as
        // StartFragment does.
        observeWith(viewModel.searchResults, SearchResultsReference(this))
        observeWith(viewModel.loadState, LoadStateReference(this))
        observeWith(viewModel.emptyState, EmptyStateReference(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_search, container, false)

    /**
     * With no threadMode given, EventBus uses its default POSTING mode and calls this on the
     * thread that posted the event.
     */
    @Subscribe
    fun onLaunchUrlEvent(event: UrlEvent) {
        launchUrl(event.url)
    }

    /**
     * MAIN mode is needed because the blank-query path changes the adapter, which must happen on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestDoSearchEvent(event: SearchEvent) {
        // A blank query (for example "   ") never reaches the view model; it shows the
        // start-searching placeholder instead.
        event.searchQuery
            .takeUnless(String::isBlank)
            ?.let(viewModel::search)
            ?: updateEmptyState(ListState.EMPTY)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~SearchFragment")
    }

    fun updateLoadingState(loadState: LoadState) {
        with(requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)) {
            when (loadState) {
                // Only IN_PROGRESS shows the spinner. Every other state, including a failure,
                // hides it.
                LoadState.IN_PROGRESS -> isRefreshing = true
                else -> {
                    isRefreshing = false
                }
            }
        }
    }

    fun updateEmptyState(listState: ListState) {
        // Only EMPTY changes the list, replacing it with one placeholder item. Any other state
        // leaves the current items as they are.
        when (listState) {
            ListState.EMPTY -> {
                adapter.set(
                    listOf(
                        PlaceholderItem(
                            R.drawable.placeholder_start_searching,
                            getString(R.string.placeholder_start_searching)
                        )
                    )
                )
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
