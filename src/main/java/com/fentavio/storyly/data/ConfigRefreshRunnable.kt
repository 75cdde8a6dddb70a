/*
 * Runs one queued network item later by handing it back to the repository's processQueueItem.
 */
package com.fentavio.storyly.data

internal class ConfigRefreshRunnable(
    val callback: StorylyDataRepository.NetworkQueueItem,
    val owner: StorylyDataRepository
) : Runnable {

    override fun run() {
        owner.processQueueItem(callback)
    }
}
