/*
 * When invoked, passes the button layer view to the manager's storyGroup with visible = false; the
 * layer item argument is not kept.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

class DeferredButtonLayerHide(private val buttonLayerView:ButtonLayerView2,private val presenter:StorylyLayerManager, storylyLayerItem: StorylyLayerItem): () -> Unit{
    override fun invoke() {
        presenter.storyGroup(buttonLayerView,visible = false)
    }
}
