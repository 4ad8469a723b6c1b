/*
 * Asks the pageable message data for its next page of messages.
 */
package co.zenrivel.zenrivel.messages

internal suspend fun MessagesViewModel.loadMoreData() {
    messagesPageableData.loadMore()
}
