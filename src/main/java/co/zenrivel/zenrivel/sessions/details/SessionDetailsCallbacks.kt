package co.zenrivel.zenrivel.sessions.details

/**
 * Retry actions handed to the error handler: kind 3 joins the session again, kind 4 loads the
 * reschedule options again.
 */
class SessionDetailsCallbacks(@JvmField val viewModel: SessionDetailsViewModel, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> viewModel.joinSession()
            4 -> viewModel.loadRescheduleOptions()
        }
    }
}
