/*
 * On click, closes the fullscreen activity with supportFinishAfterTransition, so any exit
 * transition set on it plays before the activity finishes.
 */
package app.channel.fullscreen.listeners;

import android.view.View;

import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final FullscreenActivity activity;

    @Override
    public final void onClick(View view) {

        this.activity.supportFinishAfterTransition();
    }

    public FinishClickListener(FullscreenActivity activity) {

        this.activity = activity;
    }
}
