/*
 * Deletes the fragment's current alert, logs the removal with the channel title or "unknown", then
 * closes the sheet.
 */
package app.alert.ui

import android.view.View

class AlertDeleteListener(private val fragment: AlertSheetFragment) : View.OnClickListener {

  override fun onClick(v: View?) {
    fragment.alertStore.deleteAlert(fragment.alert!!)
    fragment.tracker.trackEvent("AlertBottomSheetFragment", "RemovedAlertFor",
        fragment.channel?.title ?: "unknown")
    fragment.dismiss()
  }
}
