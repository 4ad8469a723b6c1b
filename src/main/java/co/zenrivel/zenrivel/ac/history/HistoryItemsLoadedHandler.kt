/*
 * Turns loaded artifacts into UI state. It marks the view model as loaded, then publishes a title
 * item followed by either an empty-state item or a History item wired to both click handlers.
 */
package co.zenrivel.zenrivel.ac.history

import co.zenrivel.zenrivel.ixvetor.model.History
import co.zenrivel.zenrivel.ixvetor.model.HistoryEmptyStateItem
import co.zenrivel.zenrivel.ixvetor.model.HistoryTitleItem
import app.entity.ArtifactItem

internal class HistoryItemsLoadedHandler(private val viewModel: IxveTorHistoryViewModel) :
    (List<ArtifactItem>) -> Unit {
    override fun invoke(items: List<ArtifactItem>) {
        viewModel.isLoaded.value = true
        // The list always has two entries, so zero artifacts gives [HistoryTitleItem,
        // HistoryEmptyStateItem].
        viewModel.uiState.value = listOf(
            HistoryTitleItem.INSTANCE,
            if (items.isEmpty()) HistoryEmptyStateItem.INSTANCE
            else History(items, AsyncMessageClickHandler(viewModel), FailedUploadClickHandler(viewModel))
        )
    }
}
