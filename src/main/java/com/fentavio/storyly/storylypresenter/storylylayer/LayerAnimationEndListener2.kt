/*
 * Relays the end of a view animation to the host's onLayerAnimationEnd; only the end callback is
 * overridden here.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.view.animation.Animation
import com.fentavio.storyly.util.AnimationListenerAdapter

internal class LayerAnimationEndListener2(val host: LayerAnimationHost) : AnimationListenerAdapter() {

    override fun onAnimationEnd(animation: Animation?) {
        host.onLayerAnimationEnd()
    }
}
