/*
 * Passes a view click on to its AlertSheetFragment owner, which does the work; the listener keeps
 * no state besides that reference.
 */
package app.alert.ui;

import android.view.View;

public final class SetAlertClickListener implements View.OnClickListener {

    public final AlertSheetFragment owner;

    public SetAlertClickListener(AlertSheetFragment owner) { this.owner = owner; }

    @Override
    public final void onClick(View view) {

        // With no alert yet the click creates one; otherwise the existing alert is updated.
        if (this.owner.getAlert() == null) {
            this.owner.createAlert();
        } else {
            this.owner.updateAlert();
        }

    }

}
