package co.zenrivel.zenrivel.home.goals

import kotlinx.coroutines.flow.first
import co.zenrivel.zenrivel.utils.ServiceLocator2
import analytics.Analytics
import analytics.Analytics2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu
import app.lifecycle.SingleLiveEvent
import resources.UpdateGoalStateCallback

/**
 * Manages changes to the goals list. Infers "loading" states and error handling.
 */
class GoalsViewModel : BooleanViewModel() {

    /**
     * The currently loaded user.
     */
    var user: User? = null

    /**
     * Loads and changes goals.
     */
    internal val goalRepository = ServiceLocator2.getService().goalsRepository

    /**
     * Repository for user data.
     */
    private val userRepository = ServiceLocator2.getService().userRepository

    /**
     * Builds the metadata row shown with each goal.
     */
    val goalItemMapper = GoalItemMapper()

    /**
     * Used to display errors.
     */
    private val errorHandler = ResponseDefaults.errorHandler

    /**
     * Allows tracking user actions
     */
    internal val analytics: Analytics = Analytics2.analytics

    /**
     * Number of goals at which the goals screen dims its add button
     */
    val pageSize = 5

    /**
     * Individual items that will be displayed by the UI.
     */
    val goalItems = MutableLiveData<List<GoalItem>>()

    /**
     * Menu actions shown in the goal popup menu
     */
    val menuItems = MutableLiveData<List<BetterPopupMenu.PopupMenuItem>>()

    /**
     * One-shot UI events
     */
    val events = SingleLiveEvent<Any>()

    init {
        loadGoals()

        // Actions offered in each goal's popup menu
        menuItems.value = listOf(
            BetterPopupMenu.PopupMenuItem.Edit,
            BetterPopupMenu.PopupMenuItem.Delete,
            BetterPopupMenu.PopupMenuItem.MarkComplete
        )
    }

    fun loadGoals() {
        // Loading starts when the view model is created; each emission from the flow replaces
        // goalItems.
        viewModelScope.launchWithErrorHandler(
            LOAD_IN_PROGRESS_GOALS,
            retry = GoalsLoadCallback(this, 0),
            viewModel = this,
            errorHandler = errorHandler
        ) {
            // The user is needed to describe each goal
            user = userRepository.userFlow.first()
            // The page size is passed as a literal that matches pageSize, so change both together.
            goalRepository.getGoalsWithState(Goal.GoalState.InProgress, pageSize = 5)
                .collect(GoalsResponseCollector(this@GoalsViewModel))
        }
    }
    /**
     * Deletes the given goal.
     */
    fun deleteGoal(goal: Goal) {
        // Uses GoalActionCallback with code 3; the flow is collected only to run the request, and
        // its values are dropped.
        viewModelScope.launchWithErrorHandler(
            DELETE_GOAL,
            retry = GoalActionCallback(this, goal, 3),
            viewModel = this,
            errorHandler = errorHandler
        ) { goalRepository.delete(goal) }
    }

    /**
     * Updates the state of the given goal
     */
    fun updateGoalState(goal: Goal, state: Goal.GoalState) {
        // The target state's dtoName tags the request, so each kind of state change is tracked
        // under its own name.
        viewModelScope.launchWithErrorHandler(
            state.dtoName,
            retry = UpdateGoalStateCallback(this, 4, goal, state),
            viewModel = this,
            errorHandler = errorHandler
        ) { goalRepository.updateState(goal, state) }
    }

    companion object {
        /**
         * Request tags passed to launchWithErrorHandler.
         */
        private const val LOAD_IN_PROGRESS_GOALS = "LoadGoalsInProgress"
        private const val DELETE_GOAL = "DeleteGoal"
    }
}
