package it.welvania.android.subscribercount.ui.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import c.g.a.a.a_2
import c.g.a.b.c_2
import c.g.a.b_2
import c.g.a.p_2

import app.resources.ViewIds
import app.ui.alerts.AlertsViewModel
import app.ui.base.BaseFragment

import it.welvania.android.subscribercount.R

import app.core.android.i_2

class AlertsFragment : BaseFragment<AlertsViewModel>(AlertsViewModel::class.java) {

    /**
     * Assigned in initViews. updateItems called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemAdapter: a_2<p_2<*>>

    private fun updateItems(data: List<p_2<*>>) {
        c_2.a(itemAdapter, data)
    }

    override fun initViews() {
        itemAdapter = a_2()

        val fastAdapter = b_2.a(itemAdapter)

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = fastAdapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)

        val didecorator = b.w.a.p_2(context, RecyclerView.VERTICAL)
        // The divider is only added when context is non-null and the drawable resolves. Otherwise
        // the items have no spacer.
        context?.getDrawable(R.drawable.item_spacer_vert)?.let {
            didecorator.a(it)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).a(didecorator)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_alerts, container, false)
    }

    override fun onResume() {
        super.onResume()
        router?.trackScreen("Image~" + this::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emitted list replaces the adapter contents through updateItems, which needs
        // itemAdapter to be set already.
        i_2.a(this, viewModel.getAlertsLiveData()) { updateItems(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
