/*
 * Home screen that stacks three FastAdapter sections in one RecyclerView: promoted channels, a
 * single header row, and saved channels. It also offers pull-to-refresh and a refresh runnable
 * that belongs to the view model. onViewCreated connects four view-model LiveData streams to
 * reference objects that receive this fragment. setPromotions, setSavedChannels, setHeaderCount
 * and updateRefreshState update the matching section or the spinner, using diffs where a list
 * changes. onResume runs refreshRunnable at once, and onPause removes any pending post of it from
 * the view model's handler.
 */
package it.welvania.android.subscribercount.ui.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.counter.shared.lib.core.HeaderDiffCallback
import app.counter.shared.lib.core.SavedChannelsDiffCallback
import app.result.LoadState
import app.events.SearchActiveEvent
import app.ui.base.BaseFragment
import app.ui.items.LoaderItem
import app.ui.items.PromotedChannelItem
import app.ui.start.AddItemsFunctionReference
import app.ui.start.AddPromotionsFunctionReference
import app.ui.start.HandleCountdownFunctionReference
import app.ui.start.HandleNetworkErrorFunctionReference
import app.ui.start.PromotedItemClickHandler
import app.ui.start.RefreshFunctionReference
import app.ui.start.StartViewModel
import app.ui.start.SwipeRefreshListener
import com.ferfalk.simplesearchview.SimpleSearchView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.core.android.observeWith
import app.core.util.navigateSafe
import it.welvania.android.subscribercount.R
import org.greenrobot.eventbus.EventBus

class StartFragment : BaseFragment<StartViewModel>(StartViewModel::class.java) {
    private lateinit var promotionsAdapter: ItemAdapter<PromotedChannelItem>
    private lateinit var headerAdapter: ItemAdapter<LoaderItem>
    private lateinit var fastAdapter: FastAdapter<IItem<*>>
    private lateinit var savedChannelsAdapter: ItemAdapter<IItem<*>>

    /**
     * While false, every setPromotions call scrolls the list back to the first row.
     */
    private var keepScrollPosition = false

    fun setPromotions(channels: MutableList<PromotedChannelItem>) {
        // FastAdapterDiffUtil.set compares the new list with the current one and dispatches only
        // the changes. SearchFragment instead uses a plain set that replaces everything.
        FastAdapterDiffUtil.set(promotionsAdapter, channels)
        if (!keepScrollPosition)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).scrollToPosition(0)
    }

    override fun initViews() {
        with(requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)) {
            setOnRefreshListener(SwipeRefreshListener(RefreshFunctionReference(viewModel)))
            setColorSchemeResources(R.color.colorPrimary)
        }

        promotionsAdapter = ItemAdapter()
        headerAdapter = ItemAdapter()
        savedChannelsAdapter = ItemAdapter()
        // The order of this list sets the row order: promotions, then the header, then saved
        // channels. When an earlier section changes size, the positions of the later sections
        // shift.
        fastAdapter = FastAdapter.with(listOf(promotionsAdapter, headerAdapter, savedChannelsAdapter))
        // With stable ids, each item needs an identifier that is unique across all three sections.
        // Because itemAnimator is null below, diff updates change rows without animation.
        fastAdapter.setHasStableIds(true)

        with(requireView().findViewById<RecyclerView>(ViewIds.recyclerView)) {
            adapter = fastAdapter
            layoutManager = LinearLayoutManager(this@StartFragment.context)
            itemAnimator = null

            // This one listener sits on the combined adapter, so it receives clicks from every
            // section, not only from promoted items.
            fastAdapter.onClickListener = PromotedItemClickHandler(this@StartFragment)
        }

        // Seeds the header section with one item built from the values -1 and false, so the row
        // exists before any data arrives. setHeaderCount later replaces it.
        headerAdapter.set(listOf(LoaderItem(-1, false)))
        EventBus.getDefault().post(SearchActiveEvent(true))

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.getDrawable(R.drawable.item_spacer_vert)?.let {
            itemDecoration.setDrawable(it)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(itemDecoration)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        val item = menu.findItem(R.id.action_search)
        // activity!! throws if the fragment is detached. The search view belongs to the activity's
        // layout, and the inflated menu item is bound to it.
        val searchView = activity!!.findViewById<SimpleSearchView>(R.id.searchView)
        searchView.setMenuItem(item)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_start, container, false)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_edit is consumed. Returning false passes any other item on to other
        // handlers.
        if (item.itemId == R.id.action_edit) {
            findNavController().navigateSafe(R.id.action_startFragment_to_editChannelsFragment)
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Removes pending posts of refreshRunnable so that none runs while the screen is paused.
        viewModel.handler.removeCallbacks(viewModel.refreshRunnable)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~StartFragment")
        // Clears any pending post before running refreshRunnable directly. A run scheduled earlier
        // then does not stay queued next to this one.
        viewModel.handler.removeCallbacks(viewModel.refreshRunnable)
        viewModel.refreshRunnable.run()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)

        // These observers are registered each time a view is created, unlike SearchFragment, which
        // registers them in onCreate.
        observeWith(viewModel.promotedChannelsLiveData, AddPromotionsFunctionReference(this))
        observeWith(viewModel.adapterItemsLiveData, AddItemsFunctionReference(this))
        observeWith(viewModel.statusLiveData, HandleNetworkErrorFunctionReference(this))
        observeWith(viewModel.countdownLiveData, HandleCountdownFunctionReference(this))
    }

    fun setSavedChannels(channels: List<IItem<*>>) {
        FastAdapterDiffUtil.set(savedChannelsAdapter, channels, SavedChannelsDiffCallback())
    }

    fun setHeaderCount(count: Int) {
        // The header section always holds exactly one item. For example, a count of 5 while the
        // view model is refreshing gives LoaderItem(5, true), and HeaderDiffCallback decides how
        // that row is updated.
        FastAdapterDiffUtil.set(headerAdapter, listOf(LoaderItem(count, viewModel.isRefreshing)), HeaderDiffCallback())
    }

    fun updateRefreshState(loadState: LoadState) {
        // Only SUCCESS stops the spinner. Any other state leaves it as it is, unlike
        // SearchFragment, which hides the spinner for every state except IN_PROGRESS.
        when (loadState) {
            LoadState.SUCCESS -> {
                with(requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)) {
                    isRefreshing = false
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
