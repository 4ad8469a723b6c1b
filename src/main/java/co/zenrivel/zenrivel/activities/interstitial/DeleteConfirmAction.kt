package co.zenrivel.zenrivel.activities.interstitial

import co.zenrivel.zenrivel.utils.getBaseActivity

/**
 * Dialog button action for the interstitial screen; [kind] selects the action performed.
 */
class DeleteConfirmAction(
    private val fragment: InterstitialFragment,
    private val kind: Int
) : () -> Unit {
    /**
     * kind 0 confirms deletion through the view model; any other kind acts as a system back press.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val model = fragment.model as InterstitialViewModel
                model.deleteConfirmationClicked()
            }
            else -> {
                fragment.getBaseActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
