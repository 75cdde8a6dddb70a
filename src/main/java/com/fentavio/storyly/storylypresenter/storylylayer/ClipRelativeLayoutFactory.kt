/*
 * Builds a fresh transparent RelativeLayout on each invoke, with clipping of children and of the
 * padding area turned off so content may draw outside its bounds.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout

internal class ClipRelativeLayoutFactory(private val context: Context) : Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            clipChildren = false
            clipToPadding = false
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
