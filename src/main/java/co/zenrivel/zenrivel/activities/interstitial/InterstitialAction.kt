package co.zenrivel.zenrivel.activities.interstitial

/** The error handler's retry for the interstitial: kind 1 marks the activity complete again. */
class InterstitialAction(@JvmField val viewModel: InterstitialViewModel, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.markComplete()
    }
}
