/*
 * Shows one count mode's history as a line chart above a list, with the mode read from the "type"
 * argument that newInstance stores. The ViewModel comes from the hosting activity, so its LiveData
 * is shared with that activity's other fragments. onViewCreated subscribes populateChart and a
 * list setter to that mode's data. initViews configures the chart and creates the list adapters,
 * and those adapters must exist before list data arrives. Chart selection events go to
 * SelectedValueListener, which reads dateFormat from this fragment.
 */
package app.channel.analytics.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelViewModel
import app.core.CountMode
import app.core.DayAxisValueFormatter
import app.core.android.observeWith
import app.resources.ViewIds
import app.ui.base.BaseFragment
import app.ui.items.HistoryItem
import app.ui.items.ViewsHistoryItem
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.common.DotMarkerView
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

class HistoryFragment : BaseFragment<ChannelViewModel>(ChannelViewModel::class.java) {
    /**
     * Both adapters are lateinit and are assigned only in initViews, so any list update before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var subscribersHistoryItemAdapter: ItemAdapter<HistoryItem>

    private lateinit var viewsHistoryItemAdapter: ItemAdapter<ViewsHistoryItem>

    var dateFormatPattern = "d MMM yyyy"
    /**
     * Built once from the pattern at construction, so assigning dateFormatPattern later does not
     * change how dates are formatted. With this pattern the day has no leading zero, the month is
     * abbreviated in the device locale and the year has four digits.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
    private val selectionListener: SelectedValueListener = SelectedValueListener(this)

    companion object Factory {
        // Only the enum's int value is stored. A value that matches neither SUBCOUNT nor VIEWS
        // leaves the fragment with no observers and no list adapter.
        fun newInstance(type: CountMode): HistoryFragment {
            val f = HistoryFragment()
            val bundle = Bundle()
            bundle.putInt("type", type.value)
            f.arguments = bundle
            return f
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoping to the activity rather than the fragment lets this fragment read the channel
            // data and colour that the activity's other fragments also use.
            this.viewModel = ViewModelProviders.of(it).get(viewModelClass)
        } ?: kotlin.run {
            throw Exception("Invalid Activity")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onResume() {
        super.onResume()
        // If arguments are null, type is null and neither branch runs, so no screen is tracked.
        val type = arguments?.getInt("type")
        if (type == CountMode.SUBCOUNT.value) {
            analytics.trackScreen("Image~SubscribersHistoryFragment")
        } else if (type == CountMode.VIEWS.value) {
            analytics.trackScreen("Image~ViewsHistoryFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type = arguments?.getInt("type")
        if (type == CountMode.SUBCOUNT.value) {
            // Each mode subscribes to its own pair of sources: one list of entries feeds the chart
            // and one list of items feeds the recycler.
            observeWith(viewModel.subscriberChartData, ::populateChart)
            observeWith(viewModel.dailySubsData, ::addSubscribersItemsToList)
        } else if (type == CountMode.VIEWS.value) {
            observeWith(viewModel.viewsChartData, ::populateChart)
            observeWith(viewModel.viewsHistoryData, ::addViewsItemsToList)
        }
    }

    /**
     * Called on every emission of the chart LiveData, and it replaces the chart's data completely
     * each time.
     */
    private fun populateChart(entries: List<Entry>) {
        // Sort list by time millis just in order to be certain
        Collections.sort(entries, EntryXComparator())

        // The label is left empty because initViews disables the legend.
        val dataSet = LineDataSet(entries, "")
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.cubicIntensity = 0.2f
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        dataSet.setDrawFilled(true)
        dataSet.setDrawHighlightIndicators(false)
        dataSet.lineWidth = 2f

        // The channel colour must be set by the time chart data arrives, or this throws. initViews
        // falls back to colorPrimary instead.
        viewModel.channelColor.value!!.let {
            dataSet.color = it
            dataSet.setCircleColor(it)
        }
        // The fill alpha is on a 0 to 255 scale, so 100 gives a fill at roughly 40% opacity under
        // the line.
        dataSet.fillAlpha = 100
        dataSet.setDrawCircleHole(true)
        dataSet.isHighlightEnabled = false

        val data = LineData()
        data.setDrawValues(false)
        data.isHighlightEnabled = false
        data.addDataSet(dataSet)

        // Both modes draw into the same chart view, despite its id.
        val chart = requireView().findViewById<LineChart>(ViewIds.subscribersChart)
        chart.data = data
        // Because this runs on each update, every new emission replays the 500 ms left-to-right
        // reveal.
        chart.animateX(500, Easing.EaseInOutQuad)
    }

    override fun initViews() {
        val subscribersChart = requireView().findViewById<LineChart>(ViewIds.subscribersChart)
        subscribersChart.setNoDataText("")
        // no description text
        subscribersChart.setDrawBorders(false)
        subscribersChart.description.isEnabled = false
        // touch gestures are enabled
        subscribersChart.setTouchEnabled(true)
        // disable scaling and dragging
        subscribersChart.setDragEnabled(false)
        subscribersChart.setScaleEnabled(false)

        subscribersChart.setPinchZoom(false)
        subscribersChart.setDrawGridBackground(false)
        // make graph clickable
        subscribersChart.setHighlightPerTapEnabled(true)
        // Zero offsets let the plot fill the view edge to edge, with the axes' labels drawn inside
        // it.
        subscribersChart.setViewPortOffsets(0f, 0f, 0f, 0f)

        // The marker takes its color once, here. A channel colour that arrives later does not recolor
        // it.
        val color = viewModel.channelColor.value ?: ContextCompat.getColor(
            subscribersChart.context,
            R.color.colorPrimary
        )

        subscribersChart.marker = DotMarkerView(subscribersChart.context, color)

        val xAxis = subscribersChart.xAxis
        xAxis.isEnabled = true
        // Passing true forces exactly 7 x-axis labels, spaced evenly across the range rather than
        // placed on rounded values.
        xAxis.setLabelCount(7, true)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = DayAxisValueFormatter()
        xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
        xAxis.isGranularityEnabled = true

        val leftAxis = subscribersChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        subscribersChart.axisRight.setDrawGridLines(false)
        subscribersChart.axisRight.setDrawLabels(false)
        subscribersChart.axisRight.setDrawAxisLine(false)
        subscribersChart.legend.isEnabled = false

        subscribersChart.animateX(500, Easing.EaseInOutQuad)
        subscribersChart.setOnChartValueSelectedListener(selectionListener)

        // Both adapters are created whatever the mode, so both lateinit properties are set even
        // though only one is attached below.
        subscribersHistoryItemAdapter = ItemAdapter()
        viewsHistoryItemAdapter = ItemAdapter()

        val type = arguments?.getInt("type")
        // For an unknown type this is null, which leaves the RecyclerView with a layout manager
        // but no adapter.
        val fastAdapter = when (type) {
            CountMode.SUBCOUNT.value -> FastAdapter.with(subscribersHistoryItemAdapter)
            CountMode.VIEWS.value -> FastAdapter.with(viewsHistoryItemAdapter)
            else -> null
        }

        requireView().findViewById<RecyclerView>(ViewIds.subscribersHistoryRecyclerView).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.subscribersHistoryRecyclerView).adapter =
            fastAdapter

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider is added only when the spacer drawable resolves. Without a context, the list
        // gets no decoration.
        context?.getDrawable(R.drawable.item_spacer_vert)?.let {
            dividerItemDecoration.setDrawable(it)
            requireView().findViewById<RecyclerView>(ViewIds.subscribersHistoryRecyclerView)
                .addItemDecoration(dividerItemDecoration)
        }
    }

    private fun addSubscribersItemsToList(items: List<HistoryItem>) {
        // FastAdapterDiffUtil.set replaces the whole item set, but it dispatches only the changes
        // between the old and new lists, so rows that did not change are kept.
        FastAdapterDiffUtil.set(subscribersHistoryItemAdapter, items)
    }

    private fun addViewsItemsToList(items: List<ViewsHistoryItem>) {
        FastAdapterDiffUtil.set(viewsHistoryItemAdapter, items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
