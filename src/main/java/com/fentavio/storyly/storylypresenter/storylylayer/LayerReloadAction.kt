/*
 * Invocable action that has the StorylyLayerManager update the given StorylyVideoLayer with
 * isActive set to false.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerReloadAction(
    private val presenterState: StorylyVideoLayer,
    private val layerHost: StorylyLayerManager,
    c: StorylyLayerItem
) : () -> Unit {
    override fun invoke() {
        layerHost.updateLayer(presenterState, isActive = false)
    }
}
