package app.alert.ui;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    public final AlertSheetFragment owner;

    public ToggleClickListener(AlertSheetFragment owner) { this.owner = owner; }

    @Override
    public final void onClick(View view) {

        // With no alert yet the click creates one; otherwise the existing alert is updated.
        if (AlertSheetFragment.getAlert(this.owner) == null) {
            AlertSheetFragment.invokeCreateAlert(this.owner);
        } else {
            AlertSheetFragment.invokeUpdateAlert(this.owner);
        }

    }

}
