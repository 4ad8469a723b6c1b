/*
 * Refreshes plan data and then the group series manager, reports any exception through l2_2.b and
 * clears the loading flag in every case.
 */
package co.zenrivel.zenrivel.coaching.plan

import com.google.android.gms.internal.mlkit_vision_common.l2_2

internal class CoachingPlanRefresh(
    private val viewModel: CoachingPlanViewModel,
) {

    suspend operator fun invoke() {
        try {
            viewModel.planRepository.refresh()
            // Skipped when the plan refresh throws.
            viewModel.groupService.refreshSeriesManager()
        } catch (e: Exception) {
            l2_2.b(viewModel.mapper, "CoachingPlanReload", e, 4)
        } finally {
            viewModel.isLoading.postValue(false)
        }
    }
}
