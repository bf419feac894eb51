package app.ui.alerts

import android.app.Application
import app.ui.base.BaseViewModel
import b.p.v
import c.g.a.p_2

class AlertsViewModel(application: Application) :
    BaseViewModel(application) {

    val alertsLiveData = v<List<p_2<*>>>()

    init {
        // Alerts start loading as soon as the view model is built.
        loadAlerts()
    }

    fun loadAlerts() {
        // Each call attaches a new AlertsObserver.
        alertsLiveData.a(dataManager.a(), AlertsObserver(this))
    }
}
