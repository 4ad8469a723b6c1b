package co.zenrivel.zenrivel.home.goals

/**
 * Retry for the goals screen's load: runs it again.
 */
class GoalsLoadCallback(private val viewModel: GoalsViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.loadGoals()
}
