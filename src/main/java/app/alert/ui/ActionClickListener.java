/*
 * Click listener that closes the owning alert sheet by dismissing it when tapped.
 */
package app.alert.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Sheet fragment whose dismiss call ends it.
     */
    public final AlertSheetFragment owner;

    public ActionClickListener(AlertSheetFragment owner) { this.owner = owner; }

    @Override
    public final void onClick(View view) {
        // Cancel closes the sheet without saving.
        this.owner.dismiss();
    }

}
