package resources

import co.zenrivel.zenrivel.NavigationViewModel

/** An action held on the main screen until the user confirms it. */
fun interface PendingAction {
    fun invoke()
}

/** A video session launch kept back until the user confirms it (kind 1, the only one used). */
class PendingLaunch(
    private val viewModel: NavigationViewModel,
    private val kind: Int,
    private val url: String?,
    private val sourceAction: String
) : PendingAction {
    override fun invoke() {
        // The URL must be set by the time the user confirms.
        viewModel.launchVideoUrl(url!!, sourceAction)
    }
}
