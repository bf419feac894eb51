/*
 * Handles images picked through the photo picker: the first picked file becomes the custom
 * fullscreen background, stored as a file URI in the default shared preferences with both
 * background flags turned on, and the activity then reloads its background.
 */
package app.channel.fullscreen.listeners

import android.preference.PreferenceManager
import it.welvania.android.subscribercount.ui.channel.fullscreen.FullscreenActivity
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class ImagePickCallback(private val activity: FullscreenActivity): DefaultCallback() {
		override fun onMediaFilesPicked(imageFiles: Array<out MediaFile>, source: MediaSource) {
				PreferenceManager.getDefaultSharedPreferences(activity).edit().let { editor ->
						editor.putBoolean("custom_background_enabled", true)
						editor.putBoolean("useCustomFullscreenBackground", true)
						// Only the first file is used; an empty array would throw here.
						editor.putString("custom_background_path", imageFiles[0].file.toURI().toString())
						// apply() updates the in-memory preferences at once, so
						// loadBackground below already sees the new path.
						editor.apply()
						activity.loadBackground()
				}
		}
}
