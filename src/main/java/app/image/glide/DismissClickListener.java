/*
 * Shared, stateless dialog button listener that dismisses the dialog whichever button was pressed.
 */
package app.image.glide;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
