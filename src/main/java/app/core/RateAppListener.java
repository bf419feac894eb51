/*
 * Dialog button handler that opens the app's store listing through an ACTION_VIEW intent on a
 * market URI, then sets the same dontshowagain preference and dismisses.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateAppListener implements DialogInterface.OnClickListener {

    public RateAppListener(Context context, SharedPreferences.Editor editor) {
        this.context = context;
        this.editor = editor;
    }

    public final Context context;
    public final SharedPreferences.Editor editor;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The intent starts first, so if startActivity throws, the preference is not written and
        // the dialog stays open.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.android.subscribercount")));
        if(editor != null) {
            editor.putBoolean("dontshowagain", true).apply();
        }
        dialogInterface.dismiss();
    }
}
