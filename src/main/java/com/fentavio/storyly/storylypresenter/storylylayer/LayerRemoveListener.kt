/*
 * Animator listener that removes the given layer view from the manager's layerContainer once the
 * animation ends, so the view stays on screen until then.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class LayerRemoveListener(private val presenter: StorylyLayerManager,
                                   private val layerView: BaseLayerView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        presenter.layerContainer.removeView(layerView)
    }
}
