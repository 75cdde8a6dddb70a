/*
 * Copies each animated value into the button layer's slider progress; the animator must produce
 * Float values or the cast throws.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.ValueAnimator

internal class SliderProgressListener(val container: ButtonLayerView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        container.slider.progress = animation.animatedValue as Float
    }
}
