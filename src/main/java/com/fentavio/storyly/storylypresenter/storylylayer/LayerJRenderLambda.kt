/*
 * Callback that, when invoked, reports the given poll layer view to the layer manager as loaded.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerJRenderLambda(
    private val item: PollLayerView,
    private val layer: StorylyLayerManager,
    storylyLayerItem: StorylyLayerItem
) : Function0<Unit> {

    override fun invoke() {
        layer.onLayerLoaded(item)
    }
}
