/*
 * Collects the pageable message lists into a LoadedDataCollector, suspending while collection
 * runs.
 */
package co.zenrivel.zenrivel.messages

internal suspend fun MessagesViewModel.collectLoadedData(
    messagesData: MessagesData,
) {
    messagesPageableData.data.collect(LoadedDataCollector(this, messagesData))
}
