/*
 * Turns an analytics response into chart, history, summary and best-day values on the channel view
 * model. On error it only marks analytics as unavailable. On success it fills the charts and
 * histories first, then the summaries, best days and earnings range. The analytics state becomes
 * NONE only after all of these are set.
 */
package app.channel

import app.core.ApiCallback
import app.core.android.postValueOnMain
import app.result.AnalyticsState

import it.welvania.android.subscribercount.data.model.Analytics

import retrofit2.Response

class AnalyticsCallback(private val viewModel: ChannelViewModel) : ApiCallback<Analytics.Data>() {
    override fun onError(response: Response<Analytics.Data>) {
        super.onError(response)
        viewModel.analyticsState.postValueOnMain(AnalyticsState.UNAVAILABLE)
    }

    override fun onSuccess(response: Response<Analytics.Data>) {
        super.onSuccess(response)

        // The body is asserted non-null, so a null body throws before any view-model value is set.
        val data = response.body()!!

        with(viewModel) {
            buildSubscriberChart(data.totalSubs)
            buildViewsChart(data.totalViews)

            // asReversed gives a reversed view of each list, so the history helpers get each
            // series in the opposite order to the response.
            populateSubsHistory(
                data.totalSubs.asReversed(),
                data.dailySubs.asReversed()
            )

            populateViewsHistory(
                data.totalViews.asReversed(),
                data.dailyViews.asReversed()
            )

            buildPieChart()

            // The summary pairs the sum over takeFirstThirty with a percent change that compares
            // the getRecentValues sum against that same sum; views follow the same shape.
            subscriberSummary.value = Analytics.Summary(
                sumValues(takeFirstThirty(data.dailySubs.asReversed())),
                formatPercentChange(
                    sumValues(getRecentValues(data.dailySubs.asReversed())),
                    sumValues(takeFirstThirty(data.dailySubs.asReversed()))
                )
            )

            viewSummary.value = Analytics.Summary(
                sumValues(takeFirstThirty(data.dailyViews.asReversed())),
                formatPercentChange(
                    sumValues(getRecentValues(data.dailyViews.asReversed())),
                    sumValues(takeFirstThirty(data.dailyViews.asReversed()))
                )
            )

            subscriberBestDay.value = findBestDay(data.dailySubs.asReversed())
            viewBestDay.value = findBestDay(data.dailyViews.asReversed())

            estimatedEarnings.value = formatRange(data.dailyViews.asReversed())
            analyticsState.postValueOnMain(AnalyticsState.NONE)
        }
    }
}
