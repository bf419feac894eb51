/*
 * Acts on the result of a multiple-permission request made for the host. When every permission is
 * granted, it builds a list-mode bottom sheet with a title and three background choices and shows
 * it. When any permission is denied, it shows a long snackbar instead. Strings, drawables and
 * colours come from the host activity's resources, and the tint comes from that activity's view
 * model. The activity also receives item clicks, and the ids given to addItem tell the three
 * choices apart.
 */
package app.channel.fullscreen.listeners

import com.google.android.material.snackbar.Snackbar
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import it.welvania.android.subscribercount.R

/**
 * host is read again each time host.activity is needed: for strings, drawables, tint, click
 * handling and the snackbar anchor.
 */
class FullscreenPermissionListener(
        private val host: PermissionRequestClickListener
): MultiplePermissionsListener {
    /**
     * Continues without showing a rationale, so the system permission dialog is requested again
     * straight away.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // The menu opens only when every requested permission is granted. Any denial shows the
        // snackbar instead.
        if(report.areAllPermissionsGranted()) {
            BottomSheetBuilder(host.activity).apply {
                setMode(BottomSheetBuilder.MODE_LIST)
                addTitleItem(host.activity.getString(R.string.title_change_background))

                // Each menu icon is tinted with the channel colour, or the primary colour if none is set
                val randomImage = host.activity.getString(R.string.menu_item_random_image)
                // The !! makes a missing drawable throw here rather than leave an untinted menu
                // item.
                val randomImageIcon = host.activity.getDrawable(R.drawable.ic_outline_loop)!!
                randomImageIcon.setTint(host.activity.viewModel.tintColor.value ?: host.activity.resources.getColor(R.color.colorPrimary))
                // Id 0 is the random-image choice; the click listener tells items apart only by
                // these ids, so the three must stay distinct.
                addItem(0, randomImage, randomImageIcon)

                val fromCamera = host.activity.getString(R.string.menu_item_from_camera)
                val fromCameraIcon = host.activity.getDrawable(R.drawable.ic_outline_photo_camera)!!
                fromCameraIcon.setTint(host.activity.viewModel.tintColor.value ?: host.activity.resources.getColor(R.color.colorPrimary))
                addItem(1, fromCamera, fromCameraIcon)

                val fromGallery = host.activity.getString(R.string.menu_item_from_gallery)
                val fromGalleryIcon = host.activity.getDrawable(R.drawable.ic_outline_photo)!!
                fromGalleryIcon.setTint(host.activity.viewModel.tintColor.value ?: host.activity.resources.getColor(R.color.colorPrimary))
                addItem(2, fromGallery, fromGalleryIcon)

                // The activity handles item clicks, so it must implement the sheet's item click
                // listener.
                setItemClickListener(host.activity)
                // createDialog builds the sheet from everything added above, so every item must be
                // added before this call.
                createDialog().show()
            }
        } else {
            // This is anchored to the decor view, so it needs no specific layout in the activity.
            Snackbar.make(
                    host.activity.window.decorView,
                    host.activity.getString(R.string.msg_camera_storage_permission_required),
                    Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
