package co.zenrivel.zenrivel

import resources.PendingLaunch

internal class DeepLinkRunnable(
    private val viewModel: NavigationViewModel,
    private val link: String?,
    private val mode: Int
) : () -> Unit {

    // mode 0 stores a pending group coaching launch, 1 launches a one-on-one session,
    // any other value launches a group coaching session right away
    override fun invoke(): Unit = when (mode) {
        0 -> viewModel.run {
            // Mode 0 only stores the link for later and asks for confirmation, so a null link is
            // accepted here.
            pendingLaunch = PendingLaunch(this, 1, link, "group coaching deep link")
            videoLaunchEvent.value = WorkshopJoinDialogEvent
        }

        // Every mode except 0 requires a non-null link; null throws NullPointerException.
        1 -> viewModel.launchExternalVideoSession(link!!, "one-on-one deep link")

        else -> viewModel.launchExternalVideoSession(link!!, "group coaching deep link")
    }
}
