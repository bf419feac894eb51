package net.prireren.core.views

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the mask
class PlaceholderViewTest {
    @Test
    fun takesItsSpecsSizeAndKeepsItsMaskWhenAttachedAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PlaceholderView(activity)
        // a first pass, before any layout: the width and the automatic height come from the specs
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST))
        assertEquals(300, view.measuredWidth)
        assertEquals(200, view.measuredHeight)

        // a list recycles it: detached, then attached again at the same size
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        frame.addView(view, 300, 200)
        shadowOf(Looper.getMainLooper()).idle()
        frame.removeView(view)
        frame.addView(view, 300, 200)
        shadowOf(Looper.getMainLooper()).idle()

        // outside the item shapes (in the side padding) the mask covers the shimmer in white
        val drawn = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(drawn))
        assertEquals(Color.WHITE, drawn.getPixel(2, 50))
    }
}
