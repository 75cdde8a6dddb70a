/*
 * Wraps one deferred call as a no-argument function that asks the layer manager to load this image
 * layer.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerLoadAction(
    private val layer: ImageLayerView,
    private val presenter: StorylyLayerManager,
    storylyItem: StorylyLayerItem
) : () -> Unit {

    override fun invoke() {
        presenter.loadLayer(layer, null, true)
    }
}
