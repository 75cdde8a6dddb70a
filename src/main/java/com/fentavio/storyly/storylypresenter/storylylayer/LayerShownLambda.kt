/*
 * Marks the layer manager as shown and then calls its shown listener, so the listener already sees
 * layerShown as true.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerShownLambda(
    private val layer: StorylyLayerManager,
    storylyLayerItem: StorylyLayerItem
) : Function0<Unit> {

    override fun invoke() {
        layer.layerShown = true
        layer.layerShownListener().invoke()
    }
}
