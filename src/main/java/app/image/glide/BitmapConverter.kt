/*
 * The copy keeps the source's config, or uses ARGB_8888 when that is null, and it is immutable.
 */
package app.image.glide

import android.graphics.Bitmap

/**
 * Copies a bitmap that Glide hands out, so that it may be kept after Glide recycles its own.
 */
object BitmapConverter {
    @JvmStatic
    fun convert(bitmap: Bitmap): Bitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
}
