/*
 * Animator listener that, as an emoji animation starts, gives its text view a random scale and
 * makes it visible; other events are ignored.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import android.view.View
import androidx.emoji.widget.EmojiTextView
import kotlin.random.Random

internal class EmojiScaleStartListener(private val textView: EmojiTextView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        // From 1.0 inclusive to 3.0 exclusive, with the same value on both axes.
        val scaleVal = Random.nextDouble(1.0, 3.0).toFloat()
        textView.scaleX = scaleVal
        textView.scaleY = scaleVal
        textView.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
