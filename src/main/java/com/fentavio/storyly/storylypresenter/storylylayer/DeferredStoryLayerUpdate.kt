/*
 * When invoked, passes the stored ImageLayerView2 to the controller's storyGroup; the layer item
 * argument is not kept.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

class DeferredStoryLayerUpdate(private val layerView:ImageLayerView2,private val controller:StorylyLayerManager, storylyLayerItem: StorylyLayerItem): () -> Unit{
    override fun invoke() {
        controller.storyGroup(layerView)
    }
}
