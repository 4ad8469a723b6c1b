/*
 * Makes the same retry call as initialLoadRetry; StateCollector calls it after load-more errors.
 */
package co.zenrivel.zenrivel.messages

internal suspend fun MessagesViewModel.loadMoreRetry() {
    messagesPageableData.retry()
}
