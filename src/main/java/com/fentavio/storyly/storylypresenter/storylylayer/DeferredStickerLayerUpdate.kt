/*
 * When invoked, passes the stored TextLayerView to the presenter's storyGroup; the layer item
 * argument is not kept.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

class DeferredStickerLayerUpdate(private val stickerLayerView:TextLayerView,private val presenter:StorylyLayerManager, storylyLayerItem: StorylyLayerItem): () -> Unit{
    override fun invoke() {
        presenter.storyGroup(stickerLayerView)
    }
}
