package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

/**
 * Creates a new RelativeLayout on each invoke and gives it a freshly generated view id, so other
 * views can refer to it.
 */
internal class RelativeLayoutFactory(private val context: Context) : Function0<RelativeLayout> {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply { id = View.generateViewId() }
    }
}
