/*
 * Draws a horizontal progress bar: a full-width rounded track in trackPaint, overlaid by a bar
 * covering the progress fraction of the width. The bar is filled with a left-to-right gradient
 * from the start color to the end color. Both shapes are thickness tall and centred vertically in
 * the bounds, with a corner radius of half the thickness so their ends are round. The shader is
 * rebuilt when the bounds or either color change, so the gradient spans the full width and the bar
 * shows only its left part.
 */
package com.fentavio.storyly.util.ui.slider

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

@Suppress("DEPRECATION")
class GradientBarDrawable : Drawable(), Drawable.Callback {
    private var startColor: Int = 0
    private var endColor: Int = 0
    private var cornerRadius: Float = 0f
    private var thickness: Float = 0f
    private var preferredHeight: Float = 0f
    private val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect: RectF = RectF()
    /**
     * Fraction of the width the bar covers; draw does not clamp it, so keep it within 0 to 1.
     * Example: width 200 and 0.9 give a bar ending at x 180.
     */
    var progress = 0.9f


    /**
     * Exposes the track paint so callers can set its color, since nothing here assigns one.
     */
    fun getTrackPaint(): Paint = trackPaint

    fun setStartColor(@ColorInt startColor: Int) {
        if (this.startColor == startColor) return
        this.startColor = startColor
        updateShader(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        // Example: height 40 and thickness 8 give both rects y from 16 to 24 with corner radius 4,
        // measured from the bounds' top-left after the translate.
        val cy = bounds.height() / 2f
        rect.set(
            0f,
            cy - thickness / 2f,
            bounds.width().toFloat(),
            bounds.height() / 2f + thickness / 2f
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, trackPaint)

        rect.set(
            0f,
            (bounds.height() / 2f - thickness / 2f),
            bounds.width() * progress,
            (bounds.height() / 2f + thickness / 2f)
        )

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, progressPaint)
        canvas.restore()
    }

    /**
     * toInt truncates, so a preferred height of 24.7 reports 24.
     */
    override fun getIntrinsicHeight(): Int = preferredHeight.toInt()

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun onBoundsChange(bounds: Rect) {
        updateShader(bounds)
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = Unit

    override fun setAlpha(alpha: Int) {
        progressPaint.alpha = alpha
        trackPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        progressPaint.colorFilter = colorFilter
        trackPaint.colorFilter = colorFilter
    }

    fun setEndColor(@ColorInt endColor: Int) {
        if (this.endColor == endColor) return
        this.endColor = endColor
        updateShader(bounds)
    }

    fun setThickness(thickness: Float) {
        this.cornerRadius = (thickness / 2)
        this.thickness = thickness
        invalidateSelf()
    }

    /**
     * Only feeds getIntrinsicHeight and does not invalidate.
     */
    fun setPreferredHeight(height: Float) {
        this.preferredHeight = height
    }

    /**
     * Gradient x runs from 0 to the width, matching draw's translated coordinates; both points
     * share one y, so that y leaves a horizontal gradient unchanged.
     */
    fun updateShader(rect: Rect) {
        progressPaint.shader = LinearGradient(
            0f,
            rect.exactCenterY(),
            rect.width().toFloat(),
            rect.exactCenterY(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = Unit
}
