/*
 * Creates a new vertical LinearLayout on each invoke, marked non-clickable so it does not claim
 * taps by itself.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.widget.LinearLayout

internal class LinearLayoutFactory(private val context: Context) : Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            isClickable = false
            orientation = LinearLayout.VERTICAL
        }
    }
}
