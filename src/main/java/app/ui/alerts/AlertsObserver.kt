/*
 * Turns each emitted list of alerts into list items for the alerts screen and publishes them on
 * the view model's alertsLiveData. Each alert becomes one AlertItem. An empty list is replaced by
 * a single placeholder item with the no-alerts drawable and text, so the screen never receives an
 * empty list.
 */
package app.ui.alerts

import app.ui.items.AlertItem
import app.ui.items.PlaceholderItem
import androidx.lifecycle.Observer
import com.mikepenz.fastadapter.IItem
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.data.model.Alert
import java.util.ArrayList

internal class AlertsObserver(
    private val viewModel: AlertsViewModel
) : Observer<List<Alert>> {
    override fun onChanged(alerts: List<Alert>?) {
        updateAlerts(alerts)
    }

    private fun updateAlerts(alerts: List<Alert>?) {
        val list: MutableList<IItem<*>> = ArrayList()
        // A null emission throws here, so the source must emit only non-null lists.
        for (alert in alerts!!) {
            list.add(AlertItem(alert))
        }
        if (list.isEmpty()) {
            val noAlertsFound = viewModel.getApplication<App>()
                .getString(R.string.placeholder_no_alerts_found)
            list.add(
                PlaceholderItem(
                    R.drawable.placeholder_alerts,
                    noAlertsFound
                )
            )
        }
        // LiveData requires setValue to run on the main thread, which is where LiveData delivers
        // Observer callbacks.
        viewModel.alertsLiveData.value = list
    }
}
