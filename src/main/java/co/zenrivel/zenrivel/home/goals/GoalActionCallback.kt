package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.Goal

/**
 * Retry for a goal's delete: deletes the same goal again.
 */
class GoalActionCallback(private val viewModel: GoalsViewModel, private val goal: Goal, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.deleteGoal(goal)
}
