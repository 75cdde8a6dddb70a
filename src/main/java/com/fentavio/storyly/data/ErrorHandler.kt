/*
 * Failure callback for a queued request: drops the queue head, reports the error, then starts
 * processing the next queued item.
 */
package com.fentavio.storyly.data

internal class ErrorHandler(
    private val repository: StorylyDataRepository,
    private val callback: StorylyDataRepository.NetworkQueueItem
) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        synchronized(repository.networkQueue) {
            // Skip removal on an empty queue so removeAt(0) always has an element to remove.
            if (repository.networkQueue.queue.isNotEmpty()) {
                repository.networkQueue.queue.removeAt(0)
            }
        }
        callback.onDataLoadFailed(errorMessage)
        repository.processQueueItem(repository.networkQueue.peek())
    }
}
