/*
 * Handles taps on a saved channel row's alert button. It compares the number of stored alerts with
 * a cap set by the user's permission level. At the cap, a toast names the limit and nothing else
 * happens; otherwise an alert bottom sheet for the row's channel is shown.
 */
package app.ui.items

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.alert.ui.AlertSheetFragment
import app.core.android.Logger
import app.image.glide.PermissionPrefs
import app.image.glide.PermissionPrefs.PermissionLevel
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.R

class AddAlertClickListener(private val viewHolder: SavedChannelItem.SavedChannelViewHolder,
                            private val item: SavedChannelItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = viewHolder.itemView.context

        // Records the current alert count and permission level through Logger before any limit
        // check.
        Logger["Tag"] = "Size: ${App.instance.createDataSource().getAlerts()!!.size} Permission: ${PermissionPrefs.getPermissionLevel(context)}"

        // FULL_PREMIUM and MORE_ALERTS allow five alerts: with five stored, 5 >= 5 shows the toast
        // and returns.
        if ((PermissionPrefs.getPermissionLevel(context) == PermissionLevel.FULL_PREMIUM
                || PermissionPrefs.getPermissionLevel(context) == PermissionLevel.MORE_ALERTS)
                && App.instance.createDataSource().getAlerts()!!.size >= 5) {
            Toast.makeText(context, context.getString(R.string.msg_hit_alerts_limit, "5"), Toast.LENGTH_LONG).show()
            return
        }

        // REMOVED_ADS and DEFAULT allow two; getAlerts() must not return null here, or the !!
        // throws.
        if ((PermissionPrefs.getPermissionLevel(context) == PermissionLevel.REMOVED_ADS
                || PermissionPrefs.getPermissionLevel(context) == PermissionLevel.DEFAULT)
                && App.instance.createDataSource().getAlerts()!!.size >= 2) {
            Toast.makeText(context, context.getString(R.string.msg_hit_alerts_limit, "2"), Toast.LENGTH_LONG).show()
            return
        }

        // The cast requires the row's context to be a FragmentActivity; any other context throws
        // ClassCastException.
        AlertSheetFragment
                .newInstance(channel = item.channel).let { alertSheet ->
                    alertSheet.show((context as FragmentActivity).supportFragmentManager,
                            "AlertBottomSheetFragment")
                }
    }

}
