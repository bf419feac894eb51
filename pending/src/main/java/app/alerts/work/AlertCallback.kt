package app.alerts.work

import app.core.ApiCallback
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.common.workers.AlertsWorker
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.data.model.SubscriberCount
import o.D

/**
 * Fires the alert once its goal is reached, otherwise stores the latest count
 */
class AlertCallback(
    private val worker: AlertsWorker,
    private val alert: Alert
) : ApiCallback<SubscriberCount.Data>() {

    override fun onResponse(response: D<SubscriberCount.Data>) {
        super.onResponse(response)
        // Throws if the response carries no body.
        val data = response.a()!!
        // A hidden count leaves the alert untouched.
        if (data.isHidden) {
            return
        }
        // The check uses the stored count, not data.count, so the goal can only be reached after
        // an earlier run has saved a high enough count.
        if (alert.subscribers >= alert.subscribersGoal) {
            AlertsWorker.processAlert(worker, alert)
            App.instance.createDataSource().insertAlert(alert)
        } else {
            App.instance.createDataSource().saveAlert(alert.apply {
                subscribers = data.count
            })
        }
    }
}
