/*
 * Callback that, when invoked, reports the given chat layer view to the layer manager as loaded.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerHRenderLambda(
    private val item: ChatLayerView,
    private val layer: StorylyLayerManager,
    storylyLayerItem: StorylyLayerItem
) : Function0<Unit> {

    override fun invoke() {
        layer.onLayerLoaded(item)
    }
}
