package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.core.android.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    /**
     * textSize and offsets are in dp and are multiplied by display density, so 20 at density 2
     * becomes 40px. The passed bitmap is copied, not drawn on.
     */
    fun drawCenteredText(context: Context, bitmap: Bitmap, text: String?, textSize: Int, typeface: Typeface, offsetX: Int, offsetY: Int): Bitmap {
        // Without a text the base is returned as it is.
        if (text == null) return bitmap
        val scale = context.resources.displayMetrics.density
        val bitmapConfig: Bitmap.Config? = bitmap.config
        // set default bitmap config if none
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        val bitmapResult = bitmap.copy(bitmapConfig ?: Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmapResult)

        // new antialised Paint
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // text color - black
        paint.color = Color.BLACK
        // text size in pixels
        paint.textSize = (textSize * scale)
        paint.typeface = typeface

        // draw text to the Canvas center
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val x =
            (bitmapResult.width - bounds.width()) / 2 + (offsetX * scale)
        val y =
            (bitmapResult.height + bounds.height()) / 2 + (offsetY * scale)
        canvas.drawText(text, x, y, paint)
        return bitmapResult
    }

    fun overlayAvatar(context: Context, bitmap: Bitmap, channelAvatar: Bitmap?, offsetX: Int, offsetY: Int): Bitmap {
        // Without an avatar the base is returned as it is.
        if (channelAvatar == null) return bitmap
        val scale = context.resources.displayMetrics.density
        Logger.log("Scale", "result is: $scale")
        // The avatar is a 65dp square, which is 130px at density 2.
        val avatarSize = (65 * scale).toInt()
        val subImgScaled = Bitmap.createScaledBitmap(channelAvatar, avatarSize, avatarSize, true)

        // A fresh bitmap of the same size and config. The base is drawn first so the avatar sits
        // on top.
        val bitmapFinal = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val canvas = Canvas(bitmapFinal)
        canvas.drawBitmap(bitmap, Matrix(), null)
        canvas.drawBitmap(
            subImgScaled, ((bitmap.width - avatarSize) / 2 + offsetX * scale),
            ((bitmap.height - avatarSize) / 2 + offsetY * scale), null
        )
        return bitmapFinal
    }

    /**
     * Returns the written file, or null after an IOException. An existing file with that name is
     * overwritten.
     */
    fun saveBitmap(folder: File, fileName: String, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): File? {
        val file = File(folder, fileName)
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            bitmap.compress(format, quality, out)
            out.close()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            out?.close()
        }
        return null
    }
}
