/*
 * Asks through Dexter for write access to external storage, and check starts the request whose
 * result goes to completion.
 */
package app.image.glide

import android.Manifest
import android.app.Activity
import com.karumi.dexter.Dexter

/**
 * The result is delivered asynchronously through completion rather than returned.
 */
fun Activity.requestStoragePermission(completion: (Boolean) -> Unit) {
    Dexter.withActivity(this)
        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(PermissionResultListener(completion))
        .check()
}
