/*
 * Shows a list of channel items in a RecyclerView that the user can reorder by dragging and then
 * save from a menu action. Items come from the view model's live data, which is observed in
 * onViewCreated, and submitChannels applies them with a diff. The save action passes the adapter's
 * current items back to the view model. A CloseFragmentEvent navigates up out of the screen.
 */
package it.welvania.android.subscribercount.ui.start.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.counter.android.main.common.ItemDiffCallback
import app.core.DragStartListener
import app.swipe.DragSwipeCallback
import app.events.CloseFragmentEvent
import app.ui.base.BaseFragment
import app.edit.channels.EditChannelsAddItemsRef
import app.edit.channels.EditChannelsViewModel
import androidx.navigation.fragment.NavHostFragment
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import it.welvania.android.subscribercount.R
import app.core.android.observeWith
import org.greenrobot.eventbus.Subscribe

class EditChannelsFragment :
        BaseFragment<EditChannelsViewModel>(EditChannelsViewModel::class.java),
        DragStartListener
{

    // Both initViews and submitChannels need this, and so does the save action, which sends
    // adapter.adapterItems as it stands when tapped, so the saved order is the on-screen order.
    private lateinit var adapter: ItemAdapter<IItem<*>>
    private lateinit var touchHelper: ItemTouchHelper

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_channels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this flag a fragment's onCreateOptionsMenu is never called, so the save action
        // would not appear.
        setHasOptionsMenu(true)
        observeWith(viewModel.getItemsLiveData(), EditChannelsAddItemsRef(this))
        viewModel.loadChannels(this)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~EditChannelsFragment")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_save) {
            // Returning true marks the menu event as consumed, so the superclass does not handle
            // it as well.
            viewModel.saveChannels(adapter.adapterItems)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    // touchHelper is lateinit and set only here, so this must run before onStartDrag is
    // reached.
    override fun initViews() {
        adapter = ItemAdapter()
        // The RecyclerView is given the FastAdapter wrapper, but items are always changed through
        // the inner ItemAdapter.
        val fastAdapter = FastAdapter.with(adapter)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = fastAdapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(context)

        // ItemTouchHelper drives the drag gestures through this callback, and onStartDrag later
        // uses the same helper to start a drag on a given row.
        val dragSwipeCallback = DragSwipeCallback(adapter)
        touchHelper = ItemTouchHelper(dragSwipeCallback)
        touchHelper.attachToRecyclerView(requireView().findViewById(R.id.recyclerView))
        val itemDecorator = DividerItemDecoration(context, RecyclerView.VERTICAL)
        // The divider is added only when a context exists and the drawable resolves; otherwise the
        // list has no dividers.
        context?.getDrawable(R.drawable.item_spacer_vert)?.let {
            itemDecorator.setDrawable(it)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDecorator)
        }
    }

    fun submitChannels(channels: List<IItem<*>>) {
        // The diff against the current items uses ItemDiffCallback, so only changed rows are
        // rebound. This needs initViews to have run first, because adapter is lateinit and
        // accessing it earlier throws.
        FastAdapterDiffUtil.set(adapter, channels, ItemDiffCallback())
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // This hands an explicit drag request to the helper attached in initViews.
        touchHelper.startDrag(viewHolder)
    }

    @Subscribe
    fun onCloseFragmentEvent(event: CloseFragmentEvent) {
        // This leaves the screen by popping back through the navigation controller.
        NavHostFragment.findNavController(this).navigateUp()
    }
}
