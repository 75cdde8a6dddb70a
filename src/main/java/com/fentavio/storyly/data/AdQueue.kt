/*
 * Keeps a list of ads and the ids still waiting for an external view, and hands each loaded view
 * to one pending ad. All access to the pending ids goes through the synchronized pollAd, which
 * removes the chosen ad's id so it is handed out only once.
 */
package com.fentavio.storyly.data

import com.fentavio.storyly.external.StorylyExternalView
import com.fentavio.storyly.external.StorylyExternalViewListener

internal class AdQueue(
    val onAdRequest: (StorylyExternalViewListener) -> Unit,
    val onAdLoad: (StoryGroup, StoryGroup) -> Unit
) {
    var ads: List<StoryGroup> = emptyList()
    var rangeStart = -1
    var rangeEnd = -1
    var activeIds: MutableList<Int> = mutableListOf()
    var externalViews: MutableList<StorylyExternalView> = mutableListOf()

    @Synchronized
    fun pollAd(ad: StoryGroup, index: Int): StoryGroup? {
        val end = rangeEnd
        // If index is before rangeEnd, every id in the current range is dropped first. For
        // example, with range 2 to 5 and index 3, the ids of ads[2], ads[3] and ads[4] stop being
        // pending.
        if (index < end) {
            removeIdsInRange(rangeStart, end)
        }

        // When the requested ad is no longer pending, fall back to the ad matching the first pending id
        var result: StoryGroup? = ad
        if (!activeIds.contains(ad.id)) {
            result = ads.firstOrNull { it.id == activeIds.firstOrNull() }
        }

        // Returns null when nothing is pending or no ad matches the first pending id.
        result?.let {
            activeIds.remove(it.id)
        }
        return result
    }

    /**
     * Start is inclusive and end is exclusive. Every index must be valid for ads.
     */
    fun removeIdsInRange(start: Int, end: Int) {
        for (i in start until end) {
            activeIds.remove(ads[i].id)
        }
    }
}
