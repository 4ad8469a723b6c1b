package callbacks

import co.zenrivel.zenrivel.home.goalactions.EditGoalActionViewModel

/**
 * Retry for saving a goal action: saves the same title and description again.
 */
class CreateRetryCallback(
    private val viewModel: EditGoalActionViewModel,
    private val kind: Int,
    private val title: String,
    private val description: String
) : () -> Unit {
    override fun invoke() = viewModel.createOrUpdateGoalAction(title, description)
}
