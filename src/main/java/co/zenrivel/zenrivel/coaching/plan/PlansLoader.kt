/*
 * Picks a plan flow and a group series flow based on the view model's mode, combines them with the
 * user data store, and applies each combined result to the view model. Modes that skip a source
 * get a single empty success in its place, so the combine can still emit. Failures go to
 * handleError with reloadPlans as the retry action, while successes fill the plan fields and set
 * hasLoaded.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.coaching.messages.ChannelDataCombiner
import co.zenrivel.zenrivel.models.InterventionType
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.utils.IgnoreErrorAction
import co.zenrivel.zenrivel.utils.combineLatestThreeFlows
import co.zenrivel.zenrivel.utils.handleError
import co.zenrivel.zenrivel.utils.toGroupPlanFlow
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.SessionOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf

internal class PlansLoader(
    private val viewModel: CoachingPlanViewModel,
    private val userRepository: UserRepository,
    private val errorHandler: ErrorHandler,
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // OnDemand emits one empty success at once, so the combined flow still produces a value
        // without fetching plans.
        // Group coaching alone lists no session options, the same way.
        @Suppress("UNCHECKED_CAST")
        val plansFlow: Flow<Result<*>> = when (viewModel.args.mode) {
            CoachingPlanArgs.Mode.OnDemand, CoachingPlanArgs.Mode.ONLY_GROUP_COACHING -> flowOf(Result.success(listOf<SessionOption>()))
            // Specialist vertical mode reshapes the plan results through toGroupPlanFlow, and the
            // unchecked cast gives it the same Flow<Result<*>> type as the other branches.
            CoachingPlanArgs.Mode.SpecialistVertical ->
                viewModel.planRepository.resultManager.getData().toGroupPlanFlow(ActivityMapper(3)) as Flow<Result<*>>
            else -> viewModel.planRepository.resultManager.getData()
        }

        // SpecialistVertical and Care skip the group service; the empty success keeps the
        // three-way combine from waiting on it.
        // 1:1 coaching alone lists no series, the same way.
        val groupPlansFlow: Flow<Result<*>> = when (viewModel.args.mode) {
            CoachingPlanArgs.Mode.SpecialistVertical, CoachingPlanArgs.Mode.Care, CoachingPlanArgs.Mode.ONLY_ONE_ON_ONE ->
                flowOf(Result.success(listOf<GroupCoachingSeries>()))
            else -> viewModel.groupService.series.getData()
        }

        // Each combined emission is read below as a Result whose value is CombinedData.
        val combinedFlow =
            combineLatestThreeFlows(
                plansFlow,
                groupPlansFlow,
                userRepository.userDataStore,
                ChannelDataCombiner(1)
            )

        // collectLatest cancels the handling of an older value when a newer one arrives, and this
        // call suspends for as long as the flows keep emitting.
        combinedFlow
            .collectLatest {
                // Runs for success and failure alike, so loading ends either way.
                viewModel.isLoading.value = false

                // A failed Result yields null here, and its exception is then passed to
                // handleError.
                val nav = it.getOrNull() as CombinedData?
                if (nav == null) {
                    // Loading failed
                    handleError(
                        errorHandler,
                        viewModel,
                        "CoachingPlanLoad",
                        {},
                        viewModel::reloadPlans,
                        it.exceptionOrNull()!!,
                        IgnoreErrorAction.ignoreDefault,
                    )
                } else {
                    // Success
                    viewModel.errorMessage.value = nav.sessionOptions
                    // A new Any() never equals a previous value.
                    viewModel.pageState.value = Any()
                    // Series whose interventionType is neither WORKSHOP nor COACHING_CIRCLE appear
                    // in neither list.
                    viewModel.plans.value =
                        GroupCoachingOptions(
                            ArrayList(nav.groupSeries.filter { it.interventionType == InterventionType.WORKSHOP }),
                            ArrayList(nav.groupSeries.filter { it.interventionType == InterventionType.COACHING_CIRCLE }),
                        )
                    viewModel.hasLoaded.value = true
                }
            }
    }
}
