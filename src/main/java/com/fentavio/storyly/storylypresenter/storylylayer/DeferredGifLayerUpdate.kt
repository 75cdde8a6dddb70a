/*
 * When invoked, passes the stored SwipeActionLayerView to the controller's storyGroup; the layer
 * item argument is not kept.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

class DeferredGifLayerUpdate(private val gifLayerView:SwipeActionLayerView,private val controller:StorylyLayerManager, storylyLayerItem: StorylyLayerItem): () -> Unit{
    override fun invoke() {
        controller.storyGroup(gifLayerView)
    }
}
