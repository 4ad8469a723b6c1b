package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.models.SlimUser
import co.zenrivel.zenrivel.network.data.responses.GoalsResponse
import com.google.android.gms.internal.mlkit_vision_common.z3_2
import kotlinx.coroutines.flow.FlowCollector

class GoalsResponseCollector(
    private val viewModel: GoalsViewModel
) : FlowCollector<Result<GoalsResponse>> {
    override suspend fun emit(value: Result<GoalsResponse>) {
        // A failed result rethrows its exception here, leaving it to the launching scope's error
        // handler.
        val goals = value.getOrThrow().goalsList

        // Flatten the goal list into the visible items that should be displayed
        val goalItems = mutableListOf<GoalItem>()
        // An empty list shows one finished item instead of no rows.
        if (goals.isNotEmpty()) {
            val detailItems = goals.map {
                // The mapped user must be non-null, or user!! below throws.
                val user: SlimUser? = viewModel.user?.let { current -> z3_2.b(current) }
                val metadata =
                    viewModel.goalItemMapper.createGoalItem(user!!, it)
                GoalDetailsItem(it, metadata)
            }
            goalItems.addAll(detailItems)
        } else {
            goalItems.add(FinishedGoalItem.FINISHED)
        }

        // Update the UI state with the current goals and loading state
        viewModel.goalItems.value = goalItems.toList()
        viewModel.loading.value = false
    }
}
