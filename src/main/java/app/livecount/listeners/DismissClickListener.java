package app.livecount.listeners;

import android.content.DialogInterface;

/**
 * A listener that dismisses the dialog when clicked.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * The listener holds no state, so this one shared instance serves every dialog.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
