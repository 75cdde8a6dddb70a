/*
 * Fires a one-off confetti burst centred on the chat layer's anchor view. It builds a
 * ParticleSystem for the layer's konfetti view with colours, speeds, shapes, sizes and a burst
 * emitter. It then registers the system with that view, redraws, and keeps the system on the
 * layer.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.graphics.Rect
import com.fentavio.storyly.R
import com.fentavio.storyly.util.animation.ParticleSystem
import com.fentavio.storyly.util.animation.emitters.BurstEmitter
import com.fentavio.storyly.util.animation.emitters.RenderSystem
import com.fentavio.storyly.util.animation.models.Shape
import com.fentavio.storyly.util.animation.models.Size

internal class KonfettiBurstRunnable(private val layer: ChatLayerView) : Runnable {
    override fun run() {
        val rect = Rect()
        // The global visible rect gives the anchor's on-screen bounds: for a rect 100 wide
        // starting at 40, the centre x is 90.
        layer.anchorView.getGlobalVisibleRect(rect)

        // Particles start from the centre of the anchor view
        val x = rect.left + rect.width() / 2
        val y = rect.top + rect.height() / 2

        val particleSystem = ParticleSystem(layer.konfettiView)
        particleSystem.addColors(
            layer.resources.getIntArray(R.array.defaultKonfettiColors).asList()
        )

        val velocity = particleSystem.velocity
        // Angles from 0 to 359 degrees, converted to radians, send particles in every direction.
        velocity.minAngle = Math.toRadians(0.0)
        velocity.maxAngle = Math.toRadians(359.0)
        velocity.minSpeed = 4f.coerceAtLeast(0f)
        velocity.maxSpeed = 7f.coerceAtLeast(0f)

        particleSystem.config.fadeOut = true
        particleSystem.config.timeToLive = 2000L

        particleSystem.shapes = arrayOf<Shape>(Shape.Square, Shape.Circle)
            .filterIsInstance<Shape>()
            .toTypedArray()
        val sizes = arrayOf(Size(10, 5f), Size(12, 6f))
            .filterIsInstance<Size>()
            .toTypedArray()
        particleSystem.sizes = sizes

        val location = particleSystem.location
        location.x = x.toFloat()
        location.y = y.toFloat()

        val emitter = BurstEmitter()
        // The burst emits 120 particles at once; setting particlesCreated to false marks them as
        // not yet made.
        emitter.amount = 120
        emitter.particlesCreated = false
        particleSystem.renderSystem = RenderSystem(
            location,
            particleSystem.velocity,
            sizes,
            particleSystem.shapes,
            particleSystem.colors,
            particleSystem.config,
            emitter
        )

        val konfettiView = particleSystem.konfettiView
        konfettiView.systems.add(particleSystem)
        // The listener, if one is set, receives the new count of systems, including this one.
        konfettiView.updateListener?.onParticleSystemStarted(
            konfettiView,
            particleSystem,
            konfettiView.systems.size
        )
        konfettiView.invalidate()

        layer.particleSystem = particleSystem
    }
}
