/*
 * Callback that reports the given image layer view to the layer manager as loaded, passing
 * autoPlay as false.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerORenderLambda(
    private val item: ImageLayerView,
    private val layer: StorylyLayerManager,
    storylyLayerItem: StorylyLayerItem
) : Function0<Unit> {

    override fun invoke() {
        layer.onLayerLoaded(item, autoPlay = false)
    }

}
