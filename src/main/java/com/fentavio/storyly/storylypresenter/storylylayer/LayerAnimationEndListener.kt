/*
 * Animator listener that tells the owning PollLayerView to complete its animation, passing true,
 * when an animation ends; start, repeat and cancel are ignored.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator

internal class LayerAnimationEndListener(private val owner: PollLayerView) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so cancelled runs complete too.
        owner.completeAnimation(true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
