/*
 * When invoked, passes the stored ButtonLayerView to the controller's storyGroup; the layer item
 * argument is not kept.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

class DeferredTextLayerUpdate(private val textLayerView:ButtonLayerView,private val controller:StorylyLayerManager, storylyLayerItem: StorylyLayerItem): () -> Unit{
    override fun invoke() {
        controller.storyGroup(textLayerView)
    }
}
