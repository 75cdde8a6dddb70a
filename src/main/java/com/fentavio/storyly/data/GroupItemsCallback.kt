/*
 * Delivers loaded story groups to the waiting queue item and, when asked, advances the
 * repository's network queue to the next request.
 */
package com.fentavio.storyly.data

internal class GroupItemsCallback(
    private val loader: StorylyDataRepository,
    private val callback: StorylyDataRepository.NetworkQueueItem
) : Function2<List<StoryGroup>, Boolean, Unit> {

    override fun invoke(storylyGroupItems: List<StoryGroup>, processNext: Boolean) {
        callback.onDataLoaded(storylyGroupItems)
        if (processNext) {
            // Drop the handled request and continue with the next queued one
            with(loader.networkQueue) {
                // Locking keeps the emptiness check and removal together against other threads.
                synchronized(this) {
                    if (queue.isNotEmpty()) {
                        queue.removeAt(0)
                    }
                }
                loader.processQueueItem(loader.networkQueue.peek())
            }
        }
    }
}
