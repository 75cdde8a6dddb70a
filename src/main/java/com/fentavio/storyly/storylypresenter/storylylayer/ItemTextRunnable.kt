/*
 * Sends an action for the story item to the layer manager's action handler when run.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.view.View
import com.fentavio.storyly.data.StoryItem

internal class ItemTextRunnable(
    val view: View,
    val layer: StorylyLayerManager,
    val item: StoryItem,
    val text: String?
) : Runnable {

    override fun run() {
        // The text is appended to the story group's path prefix; if the text, the group or the
        // prefix is null, null is passed instead.
        layer.actionHandler().onAction(item, text?.let { suffix -> layer.storyGroup?.pathPrefix?.let { it + suffix } })
    }
}
