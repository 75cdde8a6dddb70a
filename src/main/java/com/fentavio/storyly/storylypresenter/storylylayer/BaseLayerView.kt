/*
 * Abstract FrameLayout base for story layer views: it holds the bound layer item, the load
 * callbacks and an optional touch handler, and offers lifecycle hooks that do nothing unless a
 * subclass overrides them.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fentavio.storyly.data.StorylyLayerItem

internal abstract class BaseLayerView(context: Context): FrameLayout(context) {
    /**
     * Both callbacks are lateinit, so they must be assigned before a subclass calls them, or
     * access throws.
     */
    internal lateinit var onLayerLoad: () -> Unit
    internal lateinit var onLayerLoadFail: () -> Unit

    internal lateinit var storylyLayerItem: StorylyLayerItem
    internal var onTouch: ((event: MotionEvent) -> Boolean)? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    internal open fun prepare() {}
    internal open fun setProgress(percentage: Int) {}
    internal open fun recycle() {}
    internal open fun play() {}
    internal open fun stop() {}
    internal open fun reset() {}
}
