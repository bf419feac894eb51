/*
 * Tints the live-counter screen with a color taken from a loaded channel bitmap. Glide calls
 * onResourceReady with the bitmap. A Palette swatch color is then stored in the view model's
 * channelColor and applied to the action bar, status bar, navigation icons, description heading
 * and the views and videos icons. On failure, any exception is logged instead. Both callbacks
 * return false, leaving Glide's normal result handling in place.
 */
package app.livecount.listeners

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.palette.graphics.Palette
import app.core.util.darkenColor
import app.image.glide.setActionBarColor
import app.image.glide.tintNavIcons
import com.crashlytics.android.Crashlytics
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import it.welvania.android.subscribercount.R
import it.welvania.android.subscribercount.ui.channel.livecount.LiveCounterFragment

class PaletteColorListener(val fragment: LiveCounterFragment) : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

        // Nothing is tinted when there is no bitmap or the showChannelColorInLayout preference is
        // off; an unset preference counts as on.
        if (resource != null && fragment.preferences.getBoolean("showChannelColorInLayout", true)) {

            val palette = Palette.from(resource).generate()

            // use mutedSwatch as fallback to vibrantSwatch
            var backgroundColor = when {
                // If neither swatch was found, the color falls back to Color.DKGRAY.
                palette.vibrantSwatch != null -> palette.vibrantSwatch!!.rgb
                palette.mutedSwatch != null -> palette.mutedSwatch!!.rgb
                else -> Color.DKGRAY
            }

            // set channel color
            fragment.viewModel.channelColor.value = backgroundColor

            // tint action bar
            fragment.setActionBarColor(backgroundColor)

            // tint status bar
            fragment.activity?.window?.statusBarColor = backgroundColor.darkenColor()

            // tint navigation icons
            fragment.tintNavIcons(backgroundColor)

            // tint texts
            val descriptionHeadingTextView = fragment.view?.findViewById<TextView>(R.id.descriptionHeadingTextView)
            // Each view lookup uses safe calls, so a fragment without a view or a missing view id
            // just skips that tint.
            descriptionHeadingTextView?.setTextColor(backgroundColor)

            // tint stats icons
            val viewsIconImageView = fragment.view?.findViewById<AppCompatImageView>(R.id.viewsIconImageView)
            viewsIconImageView?.setColorFilter(backgroundColor)

            val videosIconImageView = fragment.view?.findViewById<AppCompatImageView>(R.id.videosIconImageView)
            videosIconImageView?.setColorFilter(backgroundColor)

        }

        // Returning false lets Glide still hand the bitmap to its target.
        return false
    }

    /**
     * A failure is passed to Crashlytics.logException when present; returning false keeps Glide's normal error
     * handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        e?.let {
            Crashlytics.logException(e)
        }
        return false
    }
}
