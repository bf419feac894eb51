package app.alerts.work

import app.core.ApiCallback
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.common.workers.AlertsWorker
import it.welvania.android.subscribercount.data.model.Alert
import it.welvania.android.subscribercount.data.model.SubscriberCount
import retrofit2.Response

/**
 * Fires the alert once its goal is reached, otherwise stores the latest count
 */
class AlertCallback(
    private val worker: AlertsWorker,
    private val alert: Alert
) : ApiCallback<SubscriberCount.Data>() {

    override fun onResponse(response: Response<SubscriberCount.Data>) {
        super.onResponse(response)
        // Throws if the response carries no body.
        val data = response.body()!!
        // A hidden count leaves the alert untouched.
        if (data.isHidden) {
            return
        }
        // The check uses the new count, so the goal fires on the run that fetches it, and the
        // fired alert is deleted, so its notification is posted once.
        if (data.count >= alert.subscribersGoal) {
            worker.showNotification(alert)
            App.instance.createDataSource().deleteAlert(alert)
        } else {
            App.instance.createDataSource().saveAlert(alert.apply {
                subscribers = data.count
            })
        }
    }
}
