/*
 * Shows a channel's summary figures: the change in subscribers and views, the best day for each,
 * and estimated earnings. onCreate takes the view model from the hosting activity, so every
 * fragment of that activity shares one ChannelViewModel instance. After the layout is inflated,
 * onViewCreated subscribes to five view model streams. Each stream feeds a private setter that
 * writes into the layout's views. initViews tints the section headers with the channel colour.
 */
package app.channel.analytics.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.channel.ChannelViewModel
import app.core.android.observeWith
import app.core.util.formatInt
import app.ui.base.BaseFragment

import androidx.lifecycle.ViewModelProviders

import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Analytics.BestDay
import it.welvania.android.subscribercount.data.model.Analytics.Summary

import kotlinx.android.synthetic.main.fragment_monthlysummary.*

class SummaryFragment : BaseFragment<ChannelViewModel>(ChannelViewModel::class.java) {

    override fun initViews() {
        // If channelColor has no value yet, the headers keep their layout colour, and nothing in
        // this class applies the colour later.
        viewModel.channelColor.value?.let {
            infoHeaderTextView.setTextColor(it)
            subGrowthHeaderTextView.setTextColor(it)
            viewsGrowthHeaderTextView.setTextColor(it)
            mostSubscribersHeaderTextView.setTextColor(it)
            mostViewsHeaderTextView.setTextColor(it)
            estReveneueHeaderTextView.setTextColor(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no attached activity this throws instead of leaving viewModel unset.
        viewModel = activity?.let { ViewModelProviders.of(it).get(viewModelClass) } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_monthlysummary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered here, after inflation, because every setter writes to views
        // from the inflated layout.
        observeWith(viewModel.subscriberSummary, ::setSummarySubs)
        observeWith(viewModel.viewSummary, ::setSummaryViews)
        observeWith(viewModel.subscriberBestDay, ::setSummaryBestSubsDay)
        observeWith(viewModel.viewBestDay, ::setSummaryBestViewsDay)
        observeWith(viewModel.estimatedEarnings, ::setSummaryEstimatedEarnings)
    }

    private fun setSummaryViews(viewsSummary: Summary) {
        // The sign of count picks both the colour and the prefix. For example, 5 shows with a
        // leading plus in green, -5 shows in red with its own minus sign from formatInt, and 0
        // shows in blue grey with no sign.
        val text: String =
            if (viewsSummary.count < 0) {
                viewsTextView.setTextColor(viewsTextView.context.resources.getColor(R.color.red_A400))
                viewsSummary.count.formatInt()
            } else if (viewsSummary.count > 0) {
                viewsTextView.setTextColor(viewsTextView.context.resources.getColor(R.color.green_A400))
                "+${viewsSummary.count.formatInt()}"
            } else {
                viewsTextView.setTextColor(viewsTextView.context.resources.getColor(R.color.blue_grey_400))
                viewsSummary.count.formatInt()
            }
        viewsTextView.text = text
        // difference is shown exactly as received, with no colour change.
        viewsPercentageTextView.text = viewsSummary.difference
    }

    private fun setSummarySubs(subscribersSummary: Summary) {
        // Applies the same sign and colour rule as setSummaryViews, but to the subscriber count.
        val text: String =
            if (subscribersSummary.count < 0) {
                subscribersTextView.setTextColor(subscribersTextView.context.resources.getColor(R.color.red_A400))
                subscribersSummary.count.formatInt()
            } else if (subscribersSummary.count > 0) {
                subscribersTextView.setTextColor(subscribersTextView.context.resources.getColor(R.color.green_A400))
                "+${subscribersSummary.count.formatInt()}"
            } else {
                subscribersTextView.setTextColor(subscribersTextView.context.resources.getColor(R.color.blue_grey_400))
                subscribersSummary.count.formatInt()
            }
        subscribersTextView.text = text
        subsPercentageTextView.text = subscribersSummary.difference
    }

    private fun setSummaryBestViewsDay(mostViewsDay: BestDay) {
        mostViewsTextView.text = mostViewsDay.day
        // count is passed as the format argument of the string resource, next to the day text.
        mostViewsDescriptionTextview.text =
            getString(R.string.desc_most_views, mostViewsDay.count)
    }

    private fun setSummaryBestSubsDay(mostSubsDay: BestDay) {
        mostSubscribersTextView.text = mostSubsDay.day
        mostSubsDescriptionTextview.text =
            getString(R.string.desc_most_subscribers, mostSubsDay.count)
    }

    private fun setSummaryEstimatedEarnings(revenue: String) {
        // revenue arrives already as a string and is shown unchanged.
        estRevenueTextView.text = revenue
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
