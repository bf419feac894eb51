/*
 * Opens a bottom sheet for a row's alert when it is tapped.
 */
package app.ui.items

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.alert.ui.AlertSheetFragment

class AlertButtonClickListener(val viewHolder: AlertItem.AlertViewHolder, val alertItem: AlertItem) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val alertSheet = AlertSheetFragment.newInstance(
            alertItem.alert
        )
        // The cast throws unless the row's context is a FragmentActivity; each click creates and
        // shows a new sheet.
        alertSheet.show(
            (viewHolder.itemView.context as FragmentActivity).supportFragmentManager,
            "AlertBottomSheetFragment"
        )
    }
}
