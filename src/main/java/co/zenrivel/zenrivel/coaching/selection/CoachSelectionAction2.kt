package co.zenrivel.zenrivel.coaching.selection

import kotlin.jvm.functions.Function0

/**
 * Runs as a no-argument callback, and the mode fixed at construction picks the branch on every
 * call.
 */
class CoachSelectionAction2(
    private val viewModel: CoachSelectionViewModel,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        // Mode 0 reloads the coach selection, any other mode navigates up
        when (mode) {
            0 -> {
                viewModel.loadCoachSelection()
            }
            else -> viewModel.navigationEvent.value = NavigateUp
        }
    }
}
