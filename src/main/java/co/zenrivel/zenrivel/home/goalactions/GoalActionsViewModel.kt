/*
 * Loads the current user's in-progress goal actions and publishes them as list items for
 * GoalActionsFragment, capped at four in the embedded mode. Construction starts the load, which
 * first reads the user and then collects the repository flow, so currentUser is set only once that
 * first read returns. delete and updateGoalActionState call the repository, then drop the matching
 * row from the published list. toggleExpanded rebuilds the list so the first expanded row is
 * collapsed before the chosen one is flipped. All coroutine work runs through
 * launchWithErrorHandler with errorHandler.
 */
package co.zenrivel.zenrivel.home.goalactions

import analytics.Analytics
import analytics.Analytics2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.analytics.events.GoalActionExpanded
import co.zenrivel.zenrivel.home.goals.GoalItemMapper
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.GoalActionsRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import co.zenrivel.zenrivel.utils.swapFirstMatching
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.lifecycle.SingleLiveEvent

/**
 * Each dependency has a default from ServiceLocator2 or a fresh instance, and any of them can be
 * passed in instead.
 */
class GoalActionsViewModel(
    private val isInFullScreen: Boolean = false,
    private val goalActionsRepository: GoalActionsRepository =
        ServiceLocator2.getService().goalActionsRepository,
    private val userRepository: UserRepository = ServiceLocator2.getService().userRepository,
    private val goalItemMapper: GoalItemMapper = GoalItemMapper(),
    private val errorHandler: ErrorHandler = ResponseDefaults.getDefaults(),
    private val analytics: Analytics = Analytics2.analytics
) : BooleanViewModel() {

    // region Helpers
    private val maxVisibleItems = if (isInFullScreen) Int.MAX_VALUE else 4

    // endregion

    // region User
    lateinit var currentUser: User

    // endregion

    // region Observable State
    val fullScreenState = MutableLiveData<Boolean>()

    /**
     * Always replaced with a new list, never changed in place, so observers receive each update.
     */
    val goalActionItems = MutableLiveData<List<GoalActionItem>>()
    /**
     * Entries offered in each row's popup menu.
     */
    val menuItems = MutableLiveData<List<PopupMenuItem>>()

    val errorEvent: SingleLiveEvent<GoalActionsItem> = SingleLiveEvent()

    // endregion

    init {
        // Loads at construction: reads the user, then collects the in-progress actions, keeping at
        // most maxVisibleItems of them. That cap is 4 when embedded and Int.MAX_VALUE, meaning no
        // cap, in full screen, so six actions show as four embedded and all six in full screen.
        loadGoalActionsInProgress()
        // A fixed menu of Edit and Delete for every row.
        menuItems.value = listOf(PopupMenuItem.Edit, PopupMenuItem.Delete)
        fullScreenState.value = isInFullScreen
    }

    // region API members
    fun loadGoalActionsInProgress() {
        // Any failure goes to the error handler. goalActionItems stays unset.
        viewModelScope.launchWithErrorHandler(
            tag = "LoadGoalActionsInProgress",
            viewModel = this,
            errorHandler = errorHandler
        ) {
            // The user is needed for the add and edit actions
            currentUser = userRepository.userFlow.first()

            // A failed result throws here, so no partial list is published. The list follows the
            // repository, which loads it again after each add, edit, completion or delete.
            goalActionsRepository.getGoalActionsInProgressFlow(currentUser.id)
                .map { it.getOrThrow() }
                .collect { goalActions ->
                    goalActionItems.value = goalItemMapper.fromGoalToGoalActionItem(goalActions, currentUser)
                        .take(maxVisibleItems)
                }
        }
    }

    /**
     * The repository call runs first. If it throws, the list is left as it was. Only
     * GoalActionDetailsItem rows with the same id are removed, and other kinds of rows stay. A
     * list that is still null stays null.
     */
    fun delete(goalAction: GoalAction) {
        viewModelScope.launchWithErrorHandler(
            tag = "GoalActionDeleted",
            viewModel = this,
            errorHandler = errorHandler
        ) {
            goalActionsRepository.delete(goalAction)

            goalActionItems.value = goalActionItems.value?.filterNot { item ->
                (item as? GoalActionDetailsItem)?.goalAction?.id == goalAction.id
            }
        }
    }

    /**
     * Marks the action completed; it then leaves the in-progress list.
     */
    fun updateGoalActionState(goalAction: GoalAction) {
        // Same order as delete: the state changes to Completed in the repository, then the row
        // with that id is removed from the shown list.
        viewModelScope.launchWithErrorHandler(
            tag = "GoalActionCompleted",
            viewModel = this,
            errorHandler = errorHandler
        ) {
            goalActionsRepository.updateState(goalAction, GoalAction.State.Completed)

            goalActionItems.value = goalActionItems.value?.filterNot { item ->
                (item as? GoalActionDetailsItem)?.goalAction?.id == goalAction.id
            }
        }
    }

    /**
     * Expects the list to be loaded, since the non-null cast fails while goalActionItems is still
     * null.
     */
    fun toggleExpanded(goalActionItem: GoalActionDetailsItem?) {
        (goalActionItems.value as List<GoalActionItem>).toMutableList().apply {
            // Only the first expanded detail row is found and collapsed.
            val expanded = find { it is GoalActionDetailsItem && it.expanded } as? GoalActionDetailsItem

            if (expanded != null) {
                swapFirstMatching(
                    { (it as? GoalActionDetailsItem)?.goalAction?.id == expanded.goalAction.id },
                    expanded.copy(expanded = false)
                )
            }

            if (goalActionItem != null) {
                // Flips the flag taken from the passed item, not from the list. For example, if B
                // is expanded and A is tapped, B collapses and A opens. Tapping A again collapses
                // A in the step above, and here A is set to !true, so it stays closed.
                swapFirstMatching(
                    { (it as? GoalActionDetailsItem)?.goalAction?.id == goalActionItem.goalAction.id },

                    goalActionItem.copy(expanded = goalActionItem.expanded.not())
                )

                // Logged only when the row is being opened, meaning the passed item was collapsed.
                if (goalActionItem.expanded.not()) {
                    Analytics2.event(
                        analytics,
                        GoalActionExpanded(goalActionItem.goalAction.id, isCompleted = false)
                    )
                }
            }

            // Publishes a copy, so the adapter gets a new list object.
            goalActionItems.value = toList()
        }
    }

    // endregion
}
