/*
 * Shows the channel's progress toward its next milestone as a pie chart with centred percentage
 * text and header labels. onCreate takes the ChannelViewModel from the hosting activity's
 * provider, so this fragment shares that instance with the rest of the activity. onViewCreated
 * then binds pieChartData, percentText and countText to showPieEntries, setChartPercentage and
 * setMilestoneHeader through observeWith, and each callback writes straight into the chart or a
 * text view.
 */
package app.channel.analytics.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.channel.ChannelViewModel
import app.core.android.observeWith
import app.ui.base.BaseFragment

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

import com.github.mikephil.charting.data.PieEntry

import it.welvania.android.subscribercount.R

import kotlinx.android.synthetic.main.fragment_milestone.*

class MilestoneFragment : BaseFragment<ChannelViewModel>(ChannelViewModel::class.java) {

    override fun initViews() {
        // An empty no-data text keeps the chart blank until the first entries arrive.
        milestoneChart.setNoDataText("")
        milestoneChart.description.isEnabled = false
        milestoneChart.setTouchEnabled(true)
        milestoneChart.setHighlightPerTapEnabled(true)
        milestoneChart.setCenterTextSize(28f)
        val context = milestoneChart.context
        // Colours are resolved from resources through the chart's own context.
        milestoneChart.setHoleColor(ContextCompat.getColor(context, R.color.colorSurface))
        milestoneChart.setCenterTextColor(ContextCompat.getColor(context, R.color.colorOnSurface))
        milestoneChart.setRotationEnabled(false)
        milestoneChart.setDrawEntryLabels(false)
        milestoneChart.setUsePercentValues(false)
        milestoneChart.legend.isEnabled = false
        // Animates the Y axis over 500 ms; showPieEntries repeats the animation on every update.
        milestoneChart.animateY(500, Easing.EaseInOutQuad)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws instead of leaving viewModel unset when no activity is attached yet.
        viewModel = activity?.let { ViewModelProviders.of(it).get(viewModelClass) } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_milestone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered in onViewCreated, after the views exist, because every callback writes into
        // views.
        observeWith(viewModel.pieChartData, ::showPieEntries)
        observeWith(viewModel.percentText, ::setChartPercentage)
        observeWith(viewModel.countText, ::setMilestoneHeader)
    }

    // Expects at least two entries; index 0 fills the subscribers text and index 1 the
    // subscribers-needed text, so a shorter list throws IndexOutOfBoundsException.
    fun showPieEntries(entries: List<PieEntry>) {
        val dataSet = PieDataSet(entries, "")
        // Both colours use !!: this throws if the channel colour is still null or the fragment has
        // no context when data arrives.
        dataSet.setColors(
            viewModel.channelColor.value!!,
            ContextCompat.getColor(context!!, R.color.colorPieChartMilestone)
        )
        // Values are hidden on both the data set and the data object, so no numbers are drawn on
        // the slices.
        dataSet.setDrawValues(false)
        val data = PieData()
        data.dataSet = dataSet
        data.setDrawValues(false)
        milestoneChart.setData(data)
        // Each update replaces the whole chart data and plays the animation again.
        milestoneChart.animateY(500, Easing.EaseInOutQuad)
        // Reads the first two entries; with fewer than two this throws before the labels are set.
        subscribersTextView.text = entries[0].label
        subscribersNeededTextView.text = entries[1].label
    }

    fun setChartPercentage(text: String) {
        milestoneChart.setCenterText(text)
    }

    fun setMilestoneHeader(text: String) {
        milestoneTextView.text = text
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
