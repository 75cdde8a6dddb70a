/*
 * Invocable action that marks the manager's layer as shown, then calls the function returned by
 * showAction.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerShowAction(private val presenter: StorylyLayerManager, c: StorylyLayerItem) : () -> Unit {
    override fun invoke() {
        presenter.layerShown = true
        presenter.showAction()()
    }
}
