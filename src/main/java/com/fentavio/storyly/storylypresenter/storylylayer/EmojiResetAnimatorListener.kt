/*
 * Animator listener that, when an emoji animation ends, puts its text view back to unit scale, the
 * given start Y and full opacity, then hides it so it is ready for the next run.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import android.view.View
import androidx.emoji.widget.EmojiTextView
import kotlin.jvm.internal.Ref

internal class EmojiResetAnimatorListener(private val textView: EmojiTextView, owner: PollLayerView, private val startY: Float, currentTextIndex: Ref.IntRef, reactionList: List<String>) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        textView.scaleX = 1f
        textView.scaleY = 1f
        textView.y = startY
        textView.alpha = 1f
        // Hidden only after the reset, so the view never shows its restored state.
        textView.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
