/*
 * Lists alerts in a vertical RecyclerView. initViews builds a FastAdapter over an ItemAdapter and
 * adds a divider. onViewCreated observes the view model's alerts LiveData and passes each emitted
 * list to updateItems. Each update is diffed against the current items instead of rebuilding the
 * adapter.
 */
package it.welvania.android.subscribercount.ui.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

import app.resources.ViewIds
import app.ui.alerts.AlertsViewModel
import app.ui.base.BaseFragment

import it.welvania.android.subscribercount.R

import app.core.android.observeWith

class AlertsFragment : BaseFragment<AlertsViewModel>(AlertsViewModel::class.java) {

    /**
     * Set in initViews; calling updateItems before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemAdapter: ItemAdapter<IItem<*>>

    internal fun updateItems(data: List<IItem<*>>) {
        // FastAdapterDiffUtil.set compares the new list with the current items and dispatches only
        // the insertions, removals, moves and changes, so unchanged rows are not rebound.
        FastAdapterDiffUtil.set(itemAdapter, data)
    }

    override fun initViews() {
        itemAdapter = ItemAdapter()

        val fastAdapter = FastAdapter.with(itemAdapter)

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = fastAdapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)

        val itemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        // The divider is added only when a context exists and the drawable resolves; otherwise the
        // list has no separators.
        context?.getDrawable(R.drawable.item_spacer_vert)?.let {
            itemDecoration.setDrawable(it)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(itemDecoration)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_alerts, container, false)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("Image~" + this::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // updateItems does not run against a detached view.
        viewLifecycleOwner.observeWith(viewModel.alertsLiveData) { updateItems(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
