/*
 * On click, flips the sound setting in the fullscreen activity's view model and sets the toggle
 * button's icon to match the new setting.
 */
package app.channel.fullscreen.listeners;

import android.view.View;
import android.widget.ImageButton;

import app.resources.ViewIds;

import app.core.util.ValueUtilsKt;

import it.welvania.android.subscribercount.R;
import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity;

public final class ToggleSoundClickListener implements View.OnClickListener {

    public final FullscreenActivity activity;

    @Override
    public final void onClick(View view) {
        // The setting is flipped before the icon is chosen, so the icon shows the state after the
        // click: on now gives volume-up, off now gives volume-off.
        this.activity.getViewModel().setSoundEnabled(!this.activity.getViewModel().getSoundEnabled());
        ImageButton imageButton = this.activity.findViewById(ViewIds.toggleSoundImageView);

        // A null result from toInt, when sound is off, selects the volume-off icon below.
        Integer resourceId = ValueUtilsKt.toInt(this.activity.getViewModel().getSoundEnabled(), R.drawable.ic_volume_up);
        imageButton.setImageResource(resourceId != null ? resourceId.intValue() : R.drawable.ic_volume_off);
    }

    public ToggleSoundClickListener(FullscreenActivity activity) {
        this.activity = activity;
    }
}
