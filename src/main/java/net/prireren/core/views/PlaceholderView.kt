package net.prireren.core.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.core.util.pxToDp
import it.welvania.android.subscribercount.R

class PlaceholderView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyle, defStyleRes), ValueAnimator.AnimatorUpdateListener {

    private var cachedBitmap: Bitmap? = null

    var maxItems: Int = -1 // -1 will automatically derive the value from the measured spec.

    var itemHeight: Float = 90f

    var cornerRadius: Float = 5f

    var animationDuration: Int = 1500

    private var horizontalPadding: Float = 16.pxToDp()

    private var verticalPadding: Float = 8.pxToDp()

    var circle: Boolean = false

    var singleObject: Boolean = false

    //  Paints

    private var bitmapPaint = Paint()

    private var gradientPaint: Paint = Paint().apply {
        isAntiAlias = true
    }

    // Gradient

    private var gradientColors: IntArray = intArrayOf(backgroundColor, shimmerColor, backgroundColor)

    // Animations

    private val animator: ValueAnimator = ValueAnimator.ofFloat(-1f, 2f)

    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.PrirerenCorePlaceholderView, 0, 0)

            maxItems =
                typedArray.getInteger(R.styleable.PrirerenCorePlaceholderView_prireren_core_maxItems, -1)
            itemHeight =
                typedArray.getDimension(
                    R.styleable.PrirerenCorePlaceholderView_prireren_core_itemHeight,
                    90.pxToDp()
                )
            cornerRadius =
                typedArray.getDimension(
                    R.styleable.PrirerenCorePlaceholderView_prireren_core_cornerRadius,
                    5.pxToDp()
                )
            animationDuration =
                typedArray.getInteger(
                    R.styleable.PrirerenCorePlaceholderView_prireren_core_animationDuration,
                    1500
                )
            circle =
                typedArray.getBoolean(R.styleable.PrirerenCorePlaceholderView_prireren_core_isCircle, false)
            singleObject =
                typedArray.getBoolean(R.styleable.PrirerenCorePlaceholderView_prireren_core_isSingleObject, false)

            typedArray.recycle()
        }

        // This runs after the attributes are read, so an XML animationDuration is applied to the
        // animator.
        animator.apply {
            duration = animationDuration.toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@PlaceholderView)
        }
    }

    /**
     * Update [Shader] when [animator] is running.
     */
    private fun updateShader(width: Float, fraction: Float) {
        // The gradient is one view width wide and slides with the fraction. With width 400,
        // fraction -1 gives -400..0 (fully off the left edge), 0.5 gives 200..600, and 2 gives
        // 800..1200 (fully off the right edge).
        val x0 = fraction * width
        val x1 = x0 + width
        gradientPaint.shader =
            LinearGradient(
                x0,
                0f,
                x1,
                0f,
                gradientColors,
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
    }

    /**
     * Callback that executes on every animation frame.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // A detached view cannot redraw, so the infinite animator is cancelled here instead of
        // being left to keep firing.
        if (isAttachedToWindow) {
            updateShader(width.toFloat(), valueAnimator.animatedValue as Float)
            invalidate()
        } else {
            animator.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The bitmap is recycled and cleared, so onDraw skips it until onSizeChanged builds a new
        // one, or onAttachedToWindow does at the same size.
        cachedBitmap?.run {
            if (!isRecycled) {
                cachedBitmap?.recycle()
                cachedBitmap = null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A view attached again at its old size gets no onSizeChanged, so its mask is built here.
        if (height > 0 && width > 0) {
            buildShimmerBitmap(width, height)
        }
    }

    /**
     * The order matters: the mask is drawn last, so it covers the gradient everywhere except the
     * item shapes.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw background color.
        canvas.drawColor(backgroundColor)

        // Draw gradient.
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), gradientPaint)

        // Draw shimmer object onto the canvas.
        // The shimmer object is a canvas masked with an alpha bitmap
        // to result in the shimmer collection.
        cachedBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With a fixed count, the height is one item stride per item. For example, 3 items with
        // itemHeight 90 and verticalPadding 8 give 294.
        if (maxItems > -1) {
            setMeasuredDimension(measuredWidth, getItemTotalHeight() * maxItems)
        } else {
            setMeasuredDimension(measuredWidth, MeasureSpec.getSize(heightMeasureSpec))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Fraction -1 puts the gradient just left of the view, so a new size starts from the
        // sweep's beginning.
        updateShader(w.toFloat(), -1f)

        // Bitmap.createBitmap rejects zero sizes, so an empty view drops the mask and stops
        // animating instead.
        if (h > 0 && w > 0) {
            buildShimmerBitmap(w, h)
        } else {
            cachedBitmap = null
            animator.cancel()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // May be called before the animator has been initialized.
        if (animator != null) {
            when (visibility) {
                VISIBLE -> animator.start()
                INVISIBLE, GONE -> animator.cancel()
            }
        }
    }

    /**
     * Build shimmer collection object as a [Bitmap].
     * The item mask is repeated down the whole view; everything outside
     * the item shapes ends up opaque white, so the gradient drawn below
     * only shows through the item shapes.
     * The result is cached in [cachedBitmap].
     */
    private fun buildShimmerBitmap(width: Int, height: Int) {
        // This is a canvas for the Bitmap that holds the shimmer collection object.
        val shimmerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        cachedBitmap = shimmerBitmap
        val shimmerCanvas = Canvas(shimmerBitmap)

        // First we generate a single item bitmap that is repeated as a list
        // for easier positioning of the objects.
        val itemBitmap = createItemBitmap(width)

        // Then we draw the item bitmap onto the shimmer collection canvas.
        // This canvas will be what will eventually be used as an alpha mask.
        var y = 0
        // Tiles are stacked until the height is covered; the last one may be cut off at the
        // bottom.
        while (y < shimmerCanvas.height) {
            shimmerCanvas.drawBitmap(itemBitmap, 0f, y.toFloat(), bitmapPaint)
            y += itemBitmap.height
        }

        // Tint the opaque parts white while keeping their alpha.
        shimmerCanvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    private fun createItemBitmap(width: Int): Bitmap {
        // Make alpha map.
        val bitmap = Bitmap.createBitmap(
            width,
            getItemTotalHeight(),
            Bitmap.Config.ALPHA_8
        )

        // Paint.
        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }

        // Create mask.
        Canvas(bitmap).apply {
            // The mask starts fully opaque; the DST_IN paint with a transparent color then clears
            // alpha inside the shape, leaving a hole.
            drawColor(Color.BLACK)

            // This sets the field itself, so the padding stays zero for every later build.
            if (singleObject) horizontalPadding = 0f

            val rectF = RectF(
                horizontalPadding,
                0f,
                width - horizontalPadding,
                itemHeight
            )

            if (circle) {
                // The circle sits in the top-left corner. With width 100 and no padding, the
                // radius is 50, centred at (50, 50), and anything past the item bitmap's height is
                // clipped.
                val diameter = width - horizontalPadding
                drawCircle(diameter / 2, diameter / 2, diameter / 2, paint)
            } else {
                drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
            }
        }

        return bitmap
    }

    private fun getItemTotalHeight(): Int {
        if (singleObject) verticalPadding = 0f
        // The sum is truncated toward zero: 90 + 8.6 gives 98. With singleObject it is just the
        // item height.
        return (itemHeight + verticalPadding).toInt()
    }

    companion object {
        val shimmerColor: Int = Color.argb(50, 170, 170, 170)

        val backgroundColor: Int = Color.argb(12, 170, 170, 170)
    }
}
