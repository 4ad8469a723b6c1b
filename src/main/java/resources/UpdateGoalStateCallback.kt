package resources

import co.zenrivel.zenrivel.home.goals.GoalsViewModel
import co.zenrivel.zenrivel.models.Goal

/**
 * Retry for a goal's state change: sends the same state again.
 */
class UpdateGoalStateCallback(
    private val viewModel: GoalsViewModel,
    private val kind: Int,
    private val goal: Goal,
    private val state: Goal.GoalState
) : () -> Unit {
    override fun invoke() = viewModel.updateGoalState(goal, state)
}
