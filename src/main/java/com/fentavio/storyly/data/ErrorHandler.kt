package com.fentavio.storyly.data

internal class ErrorHandler(
    private val cache: StorylyDataRepository,
    private val onError: StorylyDataRepository.NetworkQueueItem
) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        // The failed request is removed from the head before reporting, so the following peek
        // returns the next queued item.
        synchronized(cache.networkQueue) {
            if (cache.networkQueue.queue.isNotEmpty()) {
                cache.networkQueue.queue.removeAt(0)
            }
        }
        onError.onDataLoadFailed(errorMessage)
        cache.processQueueItem(cache.networkQueue.peek())
    }
}
