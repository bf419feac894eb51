/*
 * Exposes alerts as items ready to show. When the view model is created, it connects the data
 * manager's alert stream to alertsLiveData through an AlertsObserver.
 */
package app.ui.alerts

import android.app.Application
import app.ui.base.BaseViewModel
import androidx.lifecycle.MediatorLiveData
import com.mikepenz.fastadapter.IItem

class AlertsViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * A MediatorLiveData observes its sources only while it has an active observer itself.
     */
    val alertsLiveData = MediatorLiveData<List<IItem<*>>>()

    init {
        loadAlerts()
    }

    fun loadAlerts() {
        alertsLiveData.addSource(dataManager.observeAlerts(), AlertsObserver(this))
    }
}
