/*
 * Animates emoji particles as a Drawable driven by Choreographer frame callbacks. Each doFrame
 * sets the main particle's sway from a sine of the clock. It then speeds up every list particle,
 * moves it toward the top and drops those past the top bound. It reposts itself while anything
 * remains and calls invalidateSelf so that draw runs. draw renders the main particle first and the
 * list particles over it, each through drawParticle, which builds an emoji drawable per call and
 * places it by the particle's rotation band.
 */
package com.fentavio.storyly.util.ui.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.Choreographer
import com.fentavio.storyly.R
import com.fentavio.storyly.analytics.AnalyticsPositions
import kotlin.math.sin

class EmojiParticleDrawable(val context: Context) :
    Drawable(), Choreographer.FrameCallback {

    /**
     * Mutable state of one emoji that doFrame changes in place and draw reads; x, y, size and sway
     * are pixels, speed is pixels per second and rotation is degrees as passed to Canvas.rotate.
     */
    class Particle(
        val emoji: String
    ) {
        var x: Float = 0f
        var y: Float = 0f
        var sway: Float = 0f
        var size: Float = 0f
        var speed: Float = 0f
        var rotation: Float = 0f
    }

    val particleMinSize: Int =
        context.resources.getDimensionPixelSize(R.dimen.slider_particle_system_particle_min_size)
    val particleMaxSize: Int =
        context.resources.getDimensionPixelSize(R.dimen.slider_particle_system_particle_max_size)
    val anchorOffset: Int =
        context.resources.getDimensionPixelSize(R.dimen.slider_particle_system_anchor_offset)
    val particles: MutableList<Particle> = mutableListOf()
    val expiredParticles: MutableList<Particle> = mutableListOf()
    val textBounds: Rect = Rect()
    val paint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var currentDrawable: Drawable? = null
    var lastFrameTime: Long = 0L
    var isRunning: Boolean = false
    /**
     * Drawn before the list particles and never moved by gravity, only swayed; while it is set,
     * frames keep being requested.
     */
    var mainParticle: Particle? = null

    fun drawParticle(canvas: Canvas, particle: Particle) {
        currentDrawable = (AnalyticsPositions.createEmojiDrawable(
            context,
            particle.emoji,
            particle.size,
            particle.rotation
        ))
        val saveCount = canvas.save()
        // Rotations from -30 to 30 degrees rotate the canvas before translating; all others
        // translate first, with a vertical offset picked by angle band.
        if (particle.rotation >= -30 && particle.rotation <= 30) {
            var x = particle.x - (textBounds.width() * 0.5f)
            if (x < 50) {
                x = 50f
            }
            if (particle.rotation < 0) {
                x += 100
            }
            canvas.rotate(particle.rotation, textBounds.centerX().toFloat(), particle.y)
            canvas.translate(
                x,
                particle.y + particle.sway - 150 - (particle.size * 0.5f)
            )
            currentDrawable?.draw(canvas)
        } else {
            var topOffset = 150
            // Example: rotation 45 gives topOffset -150, so the emoji sits 150 px below y + sway -
            // size/2 rather than above it; 120 or -45 keep 150.
            if (particle.rotation > 30 && particle.rotation <= 90) {
                topOffset = -150
            }
            var x = particle.x - (textBounds.width() * 0.5f)
            if (x < 100) {
                x = 100f
            }
            canvas.translate(
                x,
                particle.y + particle.sway - topOffset - (particle.size * 0.5f)
            )
            currentDrawable?.draw(canvas)
            canvas.rotate(particle.rotation, textBounds.exactCenterX(), particle.y)
        }
        // Undoes this particle's rotate and translate so the next one starts from an untransformed
        // canvas.
        canvas.restoreToCount(saveCount)
    }

    override fun doFrame(frameTimeNanos: Long) {
        // Let the main particle sway around its anchor
        mainParticle?.let {
            // The sine of (ms / 8) degrees repeats every 2880 ms, so sway swings between -16 -
            // anchorOffset and 16 - anchorOffset pixels.
            it.sway = (16 * sin(
                Math.toRadians(
                    (System.currentTimeMillis() / 8).toDouble()
                )
            ) - anchorOffset).toFloat()
        }

        val frameTimeGap = System.currentTimeMillis()

        // The first frame only records the clock, so no particle jumps by the whole time elapsed
        // since zero.
        if (lastFrameTime != 0L) {
            val passedTime = (frameTimeGap - lastFrameTime) / 1000f

            // Every particle is affected with gravity
            particles.onEach { particle ->

                particle.speed += 1000.times(passedTime) // gravity
                // Speed rises before y moves, and subtracting sends particles upward; example: a
                // 16 ms frame gives 0.016 s, so speed grows by 16 and y drops by speed × 0.016.
                particle.y -= particle.speed * passedTime // speed

                // Check if particle outside of bounds
                if (particle.y < bounds.top - (2 * particle.size) || particle.size < 0) {
                    // Collected and removed after the loop, because removing from particles inside
                    // onEach would break its iteration; a negative size also expires a particle.
                    expiredParticles.add(particle)
                }
            }

            // Remove expired particles for performance
            if (expiredParticles.isNotEmpty()) {
                particles.removeAll(expiredParticles)
                expiredParticles.clear()
            }
        }

        lastFrameTime = frameTimeGap

        // Request next frame if needed
        if (mainParticle != null || particles.isNotEmpty()) {

            // A Choreographer callback fires once, so it is posted again every frame until there
            // is no main particle and the list is empty.
            Choreographer.getInstance().postFrameCallback(this)

        } else {

            isRunning = false
        }

        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {

        mainParticle?.let {
            drawParticle(canvas, it)
        }
        // Draw each particle
        for (i in 0 until particles.size) {

            val particle = particles[i]
            drawParticle(canvas, particle)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
