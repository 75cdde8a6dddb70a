/*
 * Renders a Spannable as a Drawable by laying it out with StaticLayout at wrapWidth and drawing it
 * at the bounds' top-left corner. updateLayout builds the layout from the text, paint and
 * alignment, and records the widest line and the layout height as intrinsic size. It must run
 * after text is set and before draw, because draw reads the lateinit layout. When draw runs,
 * OnPreDrawListener spans in the text are called first. For any alignment but normal, the text is
 * then rotated by -rotation and shifted so its leftmost line starts at the origin. Changing alpha
 * or the color filter rebuilds the layout.
 */
package com.fentavio.storyly.util.ui.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.ViewTreeObserver
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * This is a Drawable which wraps around a StaticLayout.
 */
class TextLayoutDrawable(context: Context, var wrapWidth: Int) : Drawable() {
    /**
     * A new value takes effect only when updateLayout runs; while it is null, updateLayout returns
     * early and keeps the previous layout.
     */
    var text:Spannable? = null
    var originX = 0
    var originY = 0
    private var intrinsicWidth = 0
    private var intrinsicHeight = 0
    val lineSpacingMultiplier = 1.0f
    private val lineSpacingExtra = 0f
    var rotation = 0f
    lateinit var layout: StaticLayout
    val paint: TextPaint = TextPaint()
    var alignment: Layout.Alignment = Layout.Alignment.ALIGN_CENTER

    fun updateLayout() {
        val t = text ?: return

        layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ the builder receives the Spannable itself, as does the older
            // constructor.
            StaticLayout.Builder.obtain(t, 0, t.length, paint, wrapWidth)
                .setAlignment(alignment)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(false)
                .build()
        } else {
            // noinspection deprecation
            StaticLayout(
                t,
                paint,
                wrapWidth,
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                false
            )
        }

        // lineSpacingExtra is 0, so the intrinsic size comes from the widest line and the layout
        // height alone.
        intrinsicWidth = measureMaxLineWidth(layout) + lineSpacingExtra.roundToInt()
        intrinsicHeight = layout.height + lineSpacingExtra.roundToInt()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.translate(originX.toFloat(), originY.toFloat())
        if (!TextUtils.isEmpty(text)) {
            val t = text
            // Each span implementing OnPreDrawListener gets its onPreDraw call before the layout
            // is drawn for this frame.
            val observers = t!!.getSpans(0, t.length, ViewTreeObserver.OnPreDrawListener::class.java)
            for (observer in observers) {
                observer.onPreDraw()
            }
        }

        canvas.translate(0f, 0f)

        // Shift the text so that its leftmost line starts at the origin
        if (alignment != Layout.Alignment.ALIGN_NORMAL) {
            var space = layout.run {
                if (lineCount == 0) 0 else (0 until lineCount)
                    .minOfOrNull { getLineLeft(it) }?.toInt() ?: Int.MAX_VALUE
            }
            // Rotates about the translated origin; the outer restore undoes it, and ALIGN_NORMAL
            // text is never rotated.
            canvas.rotate(rotation * -1f)
            canvas.save()
            canvas.translate(-space.toFloat(), 0f)
            layout.draw(canvas)
            canvas.restore()
        } else {
            layout.draw(canvas)
        }

        canvas.restore()
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    /**
     * draw translates by these values only, so the bounds set where the text starts but neither
     * clip nor scale it.
     */
    override fun onBoundsChange(bounds: Rect) {
        originX = bounds.left
        originY = bounds.top
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        updateLayout()
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        updateLayout()
        invalidateSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Example: lines spanning 120.4 and 88.6 px round to 120 and 89, so the result is 120; a null
     * layout gives 0.
     */
    fun measureMaxLineWidth(layout: Layout?): Int {
        if (layout == null) {
            return 0
        }

        var maxWidth = 0
        for (i in 0 until layout.lineCount) {
            maxWidth = max(maxWidth, (layout.run { getLineRight(i) - getLineLeft(i) }).roundToInt())
        }

        return maxWidth
    }

    init {
        // Uses the display density, anti-aliasing, dithering and white as the default text color.
        paint.density = context.resources.displayMetrics.density
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        paint.color = Color.WHITE
    }
}
