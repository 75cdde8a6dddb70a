/*
 * When invoked, sets the manager's layersLoaded flag to true, then runs the callback returned by
 * layerLoadCallback.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

class ResumeLayerAction(private val controller:StorylyLayerManager, storylyLayerItem: StorylyLayerItem): () -> Unit{
    override fun invoke() {
        controller.layersLoaded =true
        controller.layerLoadCallback().invoke()
    }
}
