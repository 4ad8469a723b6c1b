/*
 * Backs a screen of completed goals and goal actions. Construction starts a collector that
 * combines completed goals, completed actions and the current user from the repositories. It hands
 * each triple to GoalsResultHandler with argument 1. Each delete and back-to-in-progress operation
 * runs in viewModelScope through launchWithErrorHandler, with a name and a retry lambda that calls
 * the same method again with the same argument. A step that throws skips everything after it in
 * that block.
 */
package co.zenrivel.zenrivel.home.goals

import analytics.Analytics
import analytics.Analytics2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.analytics.events.GoalActionDeleted
import co.zenrivel.zenrivel.analytics.events.GoalDeleted
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse
import co.zenrivel.zenrivel.repositories.GoalActionsRepository
import co.zenrivel.zenrivel.repositories.GoalsRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.lifecycle.SingleLiveEvent

class GoalsActionsCompletedViewModel : BooleanViewModel() {

    var user: User? = null

    private val goalRepository: GoalsRepository = ServiceLocator2.getService().goalsRepository
    private val goalActionRepository: GoalActionsRepository = ServiceLocator2.getService().goalActionsRepository
    private val userRepository: UserRepository = ServiceLocator2.getService().userRepository
    internal val goalItemCreator: GoalItemMapper = GoalItemMapper()
    private val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    internal val analytics: Analytics = Analytics2.analytics

    /**
     * Holds rows of CompletedItemBase subtypes such as Header, Month, CompletedGoal and
     * CompletedAction.
     */
    val completedGoals = MutableLiveData<List<CompletedItemBase>>()
    val _hasData = MutableLiveData<Boolean>()
    val menuItems = MutableLiveData<List<PopupMenuItem>>()

    /**
     * One-shot events for the screen: edit and delete requests and snackbars.
     */
    val tooltipVisibility = SingleLiveEvent<GoalListItem>()

    /**
     * Loading begins during construction, before menuItems receives its fixed edit, delete and
     * mark-in-progress options.
     */
    init {
        loadCompletedGoalsAndActions()
        menuItems.value = listOf(PopupMenuItem.Edit, PopupMenuItem.Delete, PopupMenuItem.MarkInProgress)
    }

    fun delete(goal: Goal) {
        viewModelScope.launchWithErrorHandler(
            "DeleteGoal",
            retry = { delete(goal) },
            viewModel = this,
            errorHandler = errorHandler
        ) {
            goalRepository.delete(goal)
            // Recorded as a completed-goal deletion, with the id converted to Double for the
            // event. Both this and the snackbar are skipped if the delete throws.
            analytics.trackEvent(GoalDeleted(goal.id.toDouble(), isCompleted = true))
            tooltipVisibility.value = SnackbarMessageEvent
        }
    }

    fun delete(goalAction: GoalAction) {
        viewModelScope.launchWithErrorHandler(
            "GoalActionDeleted",
            retry = { delete(goalAction) },
            viewModel = this,
            errorHandler = errorHandler
        ) {
            goalActionRepository.delete(goalAction)
            // Reloads goalActionsCompleted, whose data flow is one of the combined sources in
            // loadCompletedGoalsAndActions, before tracking and showing the snackbar.
            goalActionRepository.goalActionsCompleted.load()
            analytics.trackEvent(GoalActionDeleted(goalAction.id, isCompleted = true))
            tooltipVisibility.value = SnackbarMessageEvent
        }
    }

    /**
     * Moves the goal back to in progress; the repository reloads both lists.
     */
    fun markGoalInProgress(goal: Goal) {
        viewModelScope.launchWithErrorHandler(
            "GoalUncompleted",
            retry = { markGoalInProgress(goal) },
            viewModel = this,
            errorHandler = errorHandler
        ) { goalRepository.updateState(goal, Goal.GoalState.InProgress) }
    }

    /**
     * Moves the action back to in progress and reloads the completed list.
     */
    fun updateGoalActionState(goalAction: GoalAction) {
        viewModelScope.launchWithErrorHandler(
            "GoalActionUncompleted",
            retry = { updateGoalActionState(goalAction) },
            viewModel = this,
            errorHandler = errorHandler
        ) {
            // The target state is always InProgress; the reload that follows matches the one in
            // delete(goalAction).
            goalActionRepository.updateState(goalAction, GoalAction.State.InProgress)
            goalActionRepository.goalActionsCompleted.load()
        }
    }

    /**
     * combine emits only after each of the three sources has emitted once, then again whenever any
     * of them emits, using the latest value from each.
     */
    fun loadCompletedGoalsAndActions() {
        // Rebuilds the completed list, grouped by month, whenever goals, actions or the user
        // change; a failed load rethrows to the error handler.
        val flow = combine(
            goalRepository.getGoalsWithState(Goal.GoalState.Completed, 0).map { it.getOrThrow() },
            goalActionRepository.goalActionsCompleted.data.map { (it as Result<*>).getOrThrow() as GoalActionsResponse },
            userRepository.userFlow
        ) { goals, actions, currentUser -> Triple(goals, actions, currentUser) }
        // Each call launches a separate collector. A retry after a failure starts a fresh one,
        // because the failed collection has already ended.
        viewModelScope.launchWithErrorHandler(
            "LoadCompletedGoalsAndActions",
            retry = { loadCompletedGoalsAndActions() },
            viewModel = this,
            errorHandler = errorHandler
        ) {
            // Collection lasts as long as viewModelScope is active. LiveData.setValue must be
            // called on the main thread, so this collector has to run there.
            flow.collect { GoalsResultHandler(this@GoalsActionsCompletedViewModel, 1).invoke(it) }
        }
    }
}
