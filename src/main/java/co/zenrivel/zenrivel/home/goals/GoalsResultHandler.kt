/*
 * Each instance does one kind of work, chosen by kind. Kinds 0 and 4 put a popup-menu item list
 * into a list adapter. Kind 1 builds the month-grouped completed list for
 * GoalsActionsCompletedViewModel from goals, actions and the user. Kinds 2 and 3 return a Boolean
 * that matches a completed action by goal action id. Every other kind reacts to a GoalsHeaderItem
 * on a GoalsFragment. Target and argument are cast unchecked, so the caller must pair each kind
 * with matching types or a ClassCastException follows.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.home.goalactions.GoalActionDetailsItem
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse
import co.zenrivel.zenrivel.network.data.responses.GoalsResponse
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem
import com.google.android.gms.internal.mlkit_vision_common.i2
import com.google.android.gms.internal.mlkit_vision_common.z3_2
import app.ui.binding.GoalsFragmentBinding
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

// Shared callback; [kind] selects which of the goal screens' handlers runs.
class GoalsResultHandler(

    val target: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            val items = it as List<PopupMenuItem>
            val adapter = target as GoalsListAdapter
            adapter.items = items
            Unit
        }
        1 -> {
            // The triple is destructured in order: goals, actions, then the possibly null current
            // user.
            val (goalsResponse, goalActionsResponse, currentUser) = it as Triple<
                    GoalsResponse, GoalActionsResponse, User?>
            val viewModel = target as GoalsActionsCompletedViewModel

            val goals = goalsResponse.goalsList
            val goalActions = goalActionsResponse.goalActionsList
            viewModel.user = currentUser
            val result = mutableListOf<CompletedItemBase>()

            // A key is the full month name, a space and the year of createdAt, in the default
            // locale, so items of one month share a key and the union below keeps months holding
            // only goals or only actions.
            val goalsKeys = goals.map { "${LocalDate.fromDateFields(it.createdAt).monthOfYear().asText} ${LocalDate.fromDateFields(it.createdAt).year().asText}" }.toSet()
            val actionsKeys = goalActions.map { "${LocalDate.fromDateFields(it.createdAt).monthOfYear().asText} ${LocalDate.fromDateFields(it.createdAt).year().asText}" }.toSet()

            val allKeys: Set<String> = goalsKeys + actionsKeys
            // Parsing each key back to a date sorts months newest first: within one year June
            // precedes May, while descending text order would put May first; the pattern must
            // match the key format.
            val sortedKeys: List<String> = allKeys.sortedWith(compareByDescending { key ->
                DateTimeFormat.forPattern("MMMM yyyy").parseLocalDate(key)
            })
            sortedKeys.forEach { key ->
                result.add(Month(key))
                // Only the matching half of each partition is kept, so g and ga are this month's
                // goals and actions in input order.
                val (g, _) = goals.partition { "${LocalDate.fromDateFields(it.createdAt).monthOfYear().asText} ${LocalDate.fromDateFields(it.createdAt).year().asText}" == key }
                val (ga, _) = goalActions.partition { "${LocalDate.fromDateFields(it.createdAt).monthOfYear().asText} ${LocalDate.fromDateFields(it.createdAt).year().asText}" == key }

                // Within a month, goals come before actions, and a section with no entries gets no
                // header.
                if (g.isNotEmpty()) {
                    result.add(Header(DisplayTextResId(2132017660)))
                    // currentUser must be non-null whenever any goal or action exists, because
                    // both loops force-unwrap it.
                    g.forEach {
                        result.add(
                            CompletedGoal(
                                GoalDetailsItem(
                                    it,
                                    viewModel.goalItemCreator.createGoalItem(viewModel.user?.let { user -> z3_2.b(user) }!!, goal = it)
                                ))
                        )
                    }
                }

                if (ga.isNotEmpty()) {
                    result.add(Header(DisplayTextResId(2132017185)))
                    ga.forEach {
                        result.add(
                            CompletedAction(
                                GoalActionDetailsItem(
                                    it,
                                    currentUser!!,
                                    viewModel.goalItemCreator.createGoalItem(z3_2.b(currentUser), action = it),
                                    false
                                )
                            )
                        )
                    }
                }
            }

            // The builder is copied to a read-only list before publishing, and the data flag is
            // raised only after the list is set.
            viewModel.completedGoals.value = result.toList()
            viewModel._hasData.value = true
            Unit
        }
        2 -> {
            // True only for a completed action whose goal action id equals that of the target
            // completed action.
            it is CompletedAction && it.goalActionItem.goalAction.id == (target as CompletedAction).goalActionItem.goalAction.id
        }
        3 -> {
            // Same match as kind 2, but the id is read from a GoalActionDetailsItem target.
            it is CompletedAction && it.goalActionItem.goalAction.id == (target as GoalActionDetailsItem).goalAction.id
        }
        4 -> {
            val items = it as List<PopupMenuItem>
            val adapter = target as GoalsAdapter
            adapter.items = items
            Unit
        }
        else -> {
            val event = it as GoalsHeaderItem
            val fragment = target as GoalsFragment
            // Events matching none of these cases do nothing.
            when {
                (event is GoalsUiEventEmpty) -> {
                    fragment.showEditGoalSheet(null)
                }

                (event is EditGoal2) -> {
                    fragment.showEditGoalSheet(event.goal);
                }

                (event is ConfirmDeleteGoal2) -> {
                    val goal = ((event as ConfirmDeleteGoal2).goal)
                    // The confirmation sheet reports through a GoalsActionCallback built with the
                    // fragment, the goal and kind 2, and is shown on the parent fragment manager
                    // under a fixed tag.
                    GenericDialogBottomSheet.FACTORY.k(
                        fragment.requireContext(),
                        R.string.goals_delete_goal_title,
                        R.string.goals_delete_goal_description,
                        R.string.goals_delete_goal_confirm,
                        null
                    ).apply {
                        eventSink = GoalsActionCallback(fragment, goal, 2)
                        sessionDetails = null
                    }.show(fragment.parentFragmentManager, "GENERIC_DIALOG_BOTTOM_SHEET")
                }

                (event is GoalStateCompleted) -> {
                    // A completed goal gets the edit error text, an action label, a
                    // GoalInProgressClickListener for this event and refreshIntervalMs passed to
                    // i2.I.
                    i2.I(
                        fragment,
                        fragment.requireView(),
                        fragment.getString(R.string.goals_error_edit_completed_goal),
                        R.string.action_text,
                        GoalInProgressClickListener(
                            fragment,
                            event
                        ),
                        fragment.refreshIntervalMs
                    )
                }

                (event is GoalsUiEventPopup) -> {
                    // The help balloon is anchored to the binding's textView, so binding must be
                    // non-null when this event arrives.
                    fragment.popupMenu.showBalloon(
                        (fragment.binding!! as GoalsFragmentBinding).textView,
                        fragment.getString(R.string.goals_help_title),
                        fragment.getString(R.string.goals_help_body),
                        null
                    )
                }
            }
            Unit
        }
    }
}
