/*
 * When invoked, converts its argument from Number to Int and passes it as layerIndex, with visible
 * = true; an argument that is not a Number throws ClassCastException.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerIndexUpdateAction(private val buttonLayerView:ButtonLayerView2,private val controller:StorylyLayerManager, storylyLayerItem: StorylyLayerItem): (Any) -> Unit{
    override fun invoke(p1: Any) {
        controller.storyGroup(buttonLayerView,visible = true, layerIndex = (p1 as Number).toInt())
    }
}
