package co.zenrivel.zenrivel.home.goals

/**
 * Retry for saving a goal (kind 0 an update, 1 a create): saves the same text again.
 */
class SaveGoalCallback(private val viewModel: EditGoalViewModel, private val text: String, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.saveGoal(text)
}
