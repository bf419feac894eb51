/*
 * Passes alert operations from one shared database to its alert DAO. observeAlerts returns
 * LiveData for observers. getAlerts and getAlertById return their values directly, so the caller
 * waits for the DAO. The write methods pass the alert through unchanged.
 */
package app.data.repository

import android.app.Application
import androidx.lifecycle.LiveData
import app.channel.db.AlertDao
import it.welvania.android.subscribercount.data.db.AppDatabase
import it.welvania.android.subscribercount.data.model.Alert

/**
 * saveAlert and insertAlert call different DAO methods (updateAll and insert).
 */
class AlertRepository(application: Application) {
    private val dao: AlertDao = AppDatabase.getDatabase(application).alertDao()

    fun observeAlerts(): LiveData<List<Alert>> {
        return dao.getAll()
    }

    fun getAlerts(): List<Alert> {
        return dao.loadAll()
    }

    fun saveAlert(alert: Alert) {
        return dao.updateAll(alert)
    }

    fun insertAlert(alert: Alert) {
        return dao.insert(alert)
    }

    fun deleteAlert(alert: Alert) {
        return dao.delete(alert)
    }

    /**
     * The lookup is by channel id, and the result is nullable, so callers must handle a channel
     * that has no alert.
     */
    fun getAlertById(id: String): Alert? {
        return dao.findByChannelId(id)
    }
}
