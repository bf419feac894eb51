/*
 * Dialog button handler that records the dontshowagain preference as true and closes the dialog;
 * apply writes asynchronously, and a null editor skips the write but still dismisses.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class DontShowAgainListener implements DialogInterface.OnClickListener {

    public DontShowAgainListener(Context context, SharedPreferences.Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    public final Context context;
    public final SharedPreferences.Editor editor;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if(editor != null) {
            editor.putBoolean("dontshowagain", true).apply();
        }
        dialogInterface.dismiss();
    }
}
