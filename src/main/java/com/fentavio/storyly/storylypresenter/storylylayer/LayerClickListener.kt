/*
 * Click listener that passes a tap to the owning PollLayerView's onOptionSelect, using the layer
 * item id given at construction.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.view.View

internal class LayerClickListener(private val layerItemId: String, private val owner: PollLayerView, layerWidth: Float, optionIndex: Int, layerHeightPadding: Int, layerHeight: Float) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.onOptionSelect(layerItemId)
    }
}
