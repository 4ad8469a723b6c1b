package co.zenrivel.zenrivel.home.goals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User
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
import kotlinx.coroutines.rx3.asFlow
import app.lifecycle.SingleLiveEvent
import analytics.Analytics
import tracking.track

/**
 * Backs the completed goals and actions list. Loading starts as soon as the ViewModel is created,
 * and the row menu offers Edit, Delete and MarkInProgress.
 */
class GoalsActionsCompletedViewModel : BooleanViewModel() {

    var user: User? = null

    private val goalRepository: GoalsRepository = ServiceLocator2.services.goalsRepository
    private val goalActionRepository: GoalActionsRepository = ServiceLocator2.services.goalActionsRepository
    private val userRepository: UserRepository = ServiceLocator2.services.userRepository
    private val goalItemMapper: GoalItemMapper = GoalItemMapper()
    private val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    private val analytics: Analytics = tracking.analytics

    val completedGoals = MutableLiveData<List<GoalItem>>()
    val menuItems = MutableLiveData<List<PopupMenuItem>>()
    val tooltipVisibility = SingleLiveEvent<Any>()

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
            // The removal event, analytics and reload run only when the delete succeeds. A failure
            // goes to the error handler, whose retry repeats the same delete.
            goalRepository.deleteGoal(goal).onSuccessWithoutData { _ ->
                analytics.track(GoalRemoved(goal))
                booleanItems.value = GoalRemovedEvent
                loadCompletedGoalsAndActions()
            }
        }
    }

    fun delete(goalAction: GoalAction) {
        viewModelScope.launchWithErrorHandler(
            "GoalActionDeleted",
            retry = { delete(goalAction) },
            viewModel = this,
            errorHandler = errorHandler
        ) {
            goalActionRepository.deleteGoalAction(goalAction).onSuccessWithoutData { _ ->
                analytics.track(GoalActionRemoved(goalAction))
                booleanItems.value = GoalActionRemovedEvent
                loadCompletedGoalsAndActions()
            }
        }
    }

    fun loadCompletedGoalsAndActions() {
        // Rebuilds the completed list whenever goals, actions or the user change
        val flow = combine(
            goalRepository.goalsCompleted.data.map { it.data },
            goalActionRepository.goalActionsCompleted.data.map { it.data },
            userRepository.userResource.userObservable.asFlow().map { it.data }
        ) { goals, actions, currentUser ->
            if (goals == null || actions == null || currentUser == null) {
                // Until all three sources have data, null is emitted and the collector below keeps
                // the current list.
                null
            } else {
                val completeGoalItems = mutableListOf<GoalItem>()
                // Row order is the completed label, the requested-later marker, the goals, then
                // the requested-earlier marker, then the actions. For example, 2 goals and 1
                // action give 6 rows.
                completeGoalItems.add(GoalCompleteLabelItem)
                completeGoalItems.add(RequestedLaterItem)

                val goalItems = goals.map { goal ->
                    GoalItem.createCompleted(currentUser, goal, item = goalItemMapper.createGoalItem(currentUser, goal))
                }
                completeGoalItems += goalItems

                // With no completed goals, the requested-earlier marker is left out, so actions
                // follow the requested-later marker directly.
                if (goalItems.count() > 0) {
                    completeGoalItems.add(RequestedEarlier)
                }

                val actionItems = actions.map { action ->
                    GoalActionItem.createCompleted(currentUser, action, item = goalItemMapper.createGoalItem(currentUser, action = action))
                }
                completeGoalItems += actionItems

                completeGoalItems
            }
        }
        viewModelScope.launchWithErrorHandler(
            "LoadCompletedGoalsAndActions",
            retry = { loadCompletedGoalsAndActions() },
            viewModel = this,
            errorHandler = errorHandler
        ) {
            // Collection lasts as long as viewModelScope is active.
            flow.collect { items ->
                if (items != null) {
                    // LiveData.setValue must be called on the main thread, so this collector has
                    // to run there.
                    completedGoals.setValue(items)
                }
            }
        }
    }
}
