/*
 * On click, asks Dexter for camera and external-storage write permissions in one request. It hands
 * the outcome to a FullscreenPermissionListener built from this listener, which can reach the
 * activity through the public activity field.
 */
package app.channel.fullscreen.listeners;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity;

public final class PermissionRequestClickListener implements View.OnClickListener {

    public final FullscreenActivity activity;

    @Override
    public final void onClick(View view) {

        Dexter.withActivity(this.activity).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new FullscreenPermissionListener(this)).check();
    }

    public PermissionRequestClickListener(FullscreenActivity activity) {

        this.activity = activity;
    }
}
