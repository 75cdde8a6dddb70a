/*
 * Fade-out end action: hides the holder, then resets the active center view.
 */
package com.fentavio.storyly.storylypresenter.storylycenter

import android.view.View

internal class HideCenterViewTask(
    private val owner: VodCenterView
) : Runnable {
    override fun run() {
        owner.holder.visibility = View.GONE
        owner.centerView?.reset()
    }
}
