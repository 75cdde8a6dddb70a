/*
 * Handles the load callback for one ad at its index. It stores the view in the queue and reports
 * the loaded ad.
 */
package com.fentavio.storyly.data

import com.fentavio.storyly.analytics.AnalyticsPositions
import com.fentavio.storyly.external.StorylyExternalView
import com.fentavio.storyly.external.StorylyExternalViewListener

internal class ExternalViewLoadListener(
    val queue: AdQueue,
    val ad: StoryGroup,
    val index: Int
) : StorylyExternalViewListener {
    override fun onLoad(externalView: StorylyExternalView) {
        // The view is kept even when pollAd then returns no ad.
        queue.externalViews.add(externalView)
        // This may return a different pending ad, or null, in which case onAdLoad is not called.
        val newAd = queue.pollAd(ad, index)

        newAd?.let {
            val externalAd = AnalyticsPositions.fromExternalView(externalView)
            queue.onAdLoad(it, externalAd)
        }
    }
}
