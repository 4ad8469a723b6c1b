package co.zenrivel.zenrivel.activities.interstitial

/**
 * Confirmation action for the interstitial screen: action 0 deletes the activity,
 * any other action marks it complete.
 */
class InterstitialCallback(
    private val viewModel: InterstitialViewModel,
    private val action: Int
) : () -> Unit {

    /**
     * Any nonzero action calls markComplete, which throws if currentActivityData has not been
     * loaded yet.
     */
    override fun invoke() {
        when (action) {
            0 -> viewModel.deleteConfirmationClicked()
            else -> viewModel.markComplete()
        }
    }
}
