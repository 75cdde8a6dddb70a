/*
 * Abstract FrameLayout that a subclass fills in to show a custom view with a title, icon and
 * duration. The abstract redirect, pause, resume, load, reset and destroy methods leave all
 * lifecycle handling to that subclass.
 */
package com.fentavio.storyly.external

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Keep

/**
 * Keep stops shrinking tools from removing or renaming this public type.
 */
@Keep
public abstract class StorylyExternalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    public abstract val title: String
    public abstract val icon: Uri
    public abstract val duration: Long

    public abstract fun redirect()
    public abstract fun pause()
    public abstract fun resume()
    public abstract fun load()
    public abstract fun reset()
    public abstract fun destroy()
}
