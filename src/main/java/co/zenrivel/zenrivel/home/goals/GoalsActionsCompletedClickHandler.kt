/*
 * Handles taps and edit or delete events for the completed goals and actions list shown by
 * GoalsActionsCompletedFragment. onGoalActionTapped works on a copy of the view model's
 * completedGoals list: it collapses the first open action, toggles the tapped one, and then writes
 * the whole list back so observers get one new value. onEditItem takes list events and opens the
 * matching bottom sheet, confirmation dialog or snackbar through the fragment's fragment managers
 * and view. The handler keeps no state of its own; all list state lives in fragment.model.
 */
package co.zenrivel.zenrivel.home.goals

import android.os.Bundle
import analytics.trackEvent
import androidx.work.impl.model.f_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.GoalActionExpanded
import co.zenrivel.zenrivel.home.goalactions.EditGoalActionBottomSheet
import co.zenrivel.zenrivel.home.goalactions.GoalActionDetailsItem
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.swapFirstMatching
import com.google.android.gms.internal.mlkit_vision_common.i2

class GoalsActionsCompletedClickHandler(
    private val fragment: GoalsActionsCompletedFragment
) {
    fun onGoalActionTapped(item: GoalActionDetailsItem) {
        val model = fragment.model

        // Copying into a fresh ArrayList keeps the edits off the list the model currently holds; a
        // null value becomes an empty list, so nothing matches and an empty list is written back.
        val itemsToMap = ArrayList(model.completedGoals.value.orEmpty())

        // Here we should find the first expanded item and collapse it
        val firstExpandedItem = itemsToMap.firstOrNull { it is CompletedAction && it.goalActionItem.expanded }

        if (firstExpandedItem is CompletedAction) {
            val detailsItem = firstExpandedItem.goalActionItem
            // The predicate repeats the search above, so the replacement targets the same element
            // that was just found.
            itemsToMap.swapFirstMatching(
                { it is CompletedAction && it.goalActionItem.expanded },
                CompletedAction(detailsItem.copy(expanded = false))
            )
        }

        // Here we should find the id of the tapped goal action
        val actionId = item.goalAction.id

        // Here we have to find the first item holding that goal action
        val firstItem = itemsToMap.firstOrNull { it is CompletedAction && it.goalActionItem.goalAction.id == actionId }

        if (firstItem is CompletedAction) {
            // The flag comes from the tapped item, not from the list, because the first step may
            // already have collapsed it. Example: if A is open and A is tapped, A is collapsed,
            // wasExpanded is true, and A is written back closed. If B is tapped instead, A closes
            // and B opens.
            val wasExpanded = item.expanded
            itemsToMap.swapFirstMatching(
                { it is CompletedAction && it.goalActionItem.goalAction.id == actionId },
                CompletedAction(item.copy(expanded = !wasExpanded))
            )
            // Only expanding sends an analytics event; collapsing sends nothing.
            if (!wasExpanded) {
                val analyticsEvent = GoalActionExpanded(item.goalAction.id, true)
                model.analytics.trackEvent(analyticsEvent)
            }
        }
        // A single assignment after both swaps means observers see one update instead of an
        // intermediate list.
        model.completedGoals.value = itemsToMap.toList()
    }

    fun onEditItem(item: GoalListItem) {
        // This when is a statement, so any GoalListItem subtype not listed here is ignored.
        when (item) {
            is EditGoal -> {
                val sheet = EditGoalBottomSheet()
                sheet.arguments = Bundle().apply { putSerializable("ARGS_KEY", item.goal) }
                // The goal sheet goes on childFragmentManager, while the action sheet and both
                // dialogs use parentFragmentManager, so they live in different fragment scopes.
                sheet.show(fragment.childFragmentManager, "GOAL_BOTTOM_SHEET_TAG")
            }

            is EditAction -> {
                val sheet = EditGoalActionBottomSheet()
                sheet.arguments = Bundle().apply {
                    putSerializable("ARGS_KEY_GOAL_ACTION", item.goalAction)
                    putSerializable("ARGS_KEY_USER", item.currentUser)
                }
                sheet.show(fragment.parentFragmentManager, "GOAL_ACTION_BOTTOM_SHEET_TAG")
            }

            is ConfirmDeleteGoal -> {
                val context = fragment.requireContext()
                // Builds the delete confirmation dialog
                val sheet = f_2.k(GenericDialogBottomSheet.FACTORY, context, 2132017476, 2132017477, 2132017478, null, 232)
                // Events from the dialog go to GoalsActionCallback, which gets the goal and the
                // int 1 here and the goal action and 0 in the action branch.
                sheet.eventSink = GoalsActionCallback(fragment, item.goal, 1)
                sheet.sessionDetails = null
                sheet.show(fragment.parentFragmentManager, "GENERIC_DIALOG_BOTTOM_SHEET")
            }

            is SnackbarMessageEvent -> {
                i2.I(fragment, fragment.requireView(), fragment.getString(R.string.goals_message_success_deletion), null, null, 0)
            }

            is ConfirmDeleteGoalAction -> {
                val context = fragment.requireContext()
                // Builds the delete confirmation dialog
                val sheet = f_2.k(GenericDialogBottomSheet.FACTORY, context, 2132017474, 2132017475, 2132017478, null, 232)
                sheet.eventSink = GoalsActionCallback(fragment, item.goalAction, 0)
                sheet.sessionDetails = null
                sheet.show(fragment.parentFragmentManager, "GENERIC_DIALOG_BOTTOM_SHEET")
            }

            is ErrorSnackbarEvent -> i2.I(
                fragment,
                fragment.requireView(),
                fragment.getString(R.string.goals_message_error_delete_recurrent_action),
                null,
                null,
                0
            )
        }
    }

}
