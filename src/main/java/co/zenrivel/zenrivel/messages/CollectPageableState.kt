/*
 * Routes each pageable status emission to a StateCollector bound to this view model.
 */
package co.zenrivel.zenrivel.messages

internal suspend fun MessagesViewModel.collectPageableState() {
    messagesPageableData.state.collect(StateCollector(this))
}
