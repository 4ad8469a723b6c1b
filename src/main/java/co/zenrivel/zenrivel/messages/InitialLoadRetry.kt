/*
 * Retries the pageable message data; StateCollector calls it after initial-load errors.
 */
package co.zenrivel.zenrivel.messages

internal suspend fun MessagesViewModel.initialLoadRetry() {
    messagesPageableData.retry()
}
