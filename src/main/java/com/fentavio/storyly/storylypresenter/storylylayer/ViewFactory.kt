/*
 * Creates a plain View with a freshly generated id on each invoke.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View

internal class ViewFactory(private val context: Context) : Function0<View> {
    override fun invoke(): View {
        return View(context).apply { id = View.generateViewId() }
    }
}
