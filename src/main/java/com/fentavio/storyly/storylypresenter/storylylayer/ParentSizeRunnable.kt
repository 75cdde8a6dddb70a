/*
 * Passes the button layer's parent width and height into the layer when run, but only when that
 * parent is a FrameLayout; otherwise it does nothing.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.view.View
import android.widget.FrameLayout

internal class ParentSizeRunnable(val view: View, val layer: ButtonLayerView) : Runnable {

    override fun run() {
        val viewParent = layer.parent
        if (viewParent !is FrameLayout) {
            return
        }

        layer.applyParentSize(viewParent.width, viewParent.height)
    }

}
