/*
 * No-argument callback that sets the view model's uiState to WholePersonInsightsViewModel.
 */
package co.zenrivel.zenrivel.ixvetor

class RecentHistoryClicked(
    private val receiver: IxveTorViewModelV2,
) : () -> Unit {
    override fun invoke() {
        receiver.uiState.value = WholePersonInsightsViewModel
    }
}
