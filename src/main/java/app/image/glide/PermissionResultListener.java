/*
 * Adapts a Dexter single-permission listener to a Kotlin callback that takes a boolean: a grant
 * reports true, and a denial reports false.
 */
package app.image.glide;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionResultListener implements PermissionListener {

    public final Function1<? super Boolean, Unit> callback;

    public PermissionResultListener(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        callback.invoke(true);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        callback.invoke(false);
    }

    /**
     * A rationale prompt also reports false, so the callback sees the same result as for a denial.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        callback.invoke(false);
    }

}
