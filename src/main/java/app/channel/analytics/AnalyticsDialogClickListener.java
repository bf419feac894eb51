/*
 * Dialog button listener that ignores which button was pressed and always sends the analytics
 * fragment through its handleBackPress.
 */
package app.channel.analytics;

import android.content.DialogInterface;

import it.welvania.android.subscribercount.ui.channel.analytics.AnalyticsFragment;

public final class AnalyticsDialogClickListener implements DialogInterface.OnClickListener {

    public final AnalyticsFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        this.fragment.handleBackPress();
    }

    public AnalyticsDialogClickListener(AnalyticsFragment fragment) {

        this.fragment = fragment;
    }
}
