/*
 * Click listener that writes its fixed goal number into the sheet's goal text field when tapped,
 * replacing the text it held.
 */
package app.alert.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.resources.ViewIds;

public final class GoalClickListener implements View.OnClickListener {

    public final int goal;

    public final AlertSheetFragment owner;

    public GoalClickListener(int goal, AlertSheetFragment owner) {
        this.goal = goal;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        // requireView throws if the fragment has no view at click time.
        TextInputEditText goalEditText = this.owner.requireView().findViewById(ViewIds.goalEditText);

        goalEditText.setText(String.valueOf(goal));

    }

}
