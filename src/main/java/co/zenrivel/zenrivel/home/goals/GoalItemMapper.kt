/*
 * Turns goals, goal actions and dates into display models: a metadata row with creator and target
 * date, the rows for a goal's actions, and date text. All date formatting goes through one
 * DateDisplayTextProvider, taken from DateHelper when the mapper is created.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.home.goalactions.FinishedItem
import co.zenrivel.zenrivel.home.goalactions.GoalActionDetailsItem
import co.zenrivel.zenrivel.home.goalactions.GoalActionItem
import co.zenrivel.zenrivel.home.goalactions.MetadataRow
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.SlimUser
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.gms.internal.mlkit_vision_common.z3_2
import java.util.Date

class GoalItemMapper {
    private val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()

    fun createGoalItem(user: SlimUser, goal: Goal? = null, action: GoalAction? = null): MetadataRow {
        var targetDateText: DisplayTextResIdWithArgs? = null
        // A goal's completeBy wins. The action's date is used only when no goal is given or the
        // goal has no completeBy; with neither, the date stays null.
        if (goal != null && goal.completeBy != null) {
            targetDateText = dateTimeDisplayProvider.formatGoalTargetDate(goal.completeBy)
        } else if (action != null && action.completeBy != null) {
            targetDateText = dateTimeDisplayProvider.formatGoalTargetDate(action.completeBy)
        }

        var createdByName: String? = null
        var createdByIcon: String? = null
        var creatorId: Int? = null
        // Creator details are filled only for items someone else created, compared by id. For
        // example, with user id 5, a goal by 5 and an action by 9, the action's creator is shown.
        // The avatar href is null when any link along the chain is missing.
        if (goal != null && goal.creator.id != user.id) {
            createdByName = goal.creator.firstName
            createdByIcon = goal.creator.avatar?.links?.thumbnail?.href
            creatorId = goal.creator.id
        } else if (action != null && action.creator.id != user.id) {
            createdByName = action.creator.firstName
            createdByIcon = action.creator.avatar?.links?.thumbnail?.href
            creatorId = action.creator.id
        }

        return MetadataRow(createdByName, targetDateText, createdByIcon, creatorId)
    }

    /**
     * One collapsed row per action, or the finished row when there are none.
     */
    fun fromGoalToGoalActionItem(goalActions: List<GoalAction>, user: User): List<GoalActionItem> =
        if (goalActions.isEmpty()) listOf(FinishedItem.finished)
        else goalActions.map { GoalActionDetailsItem(it, user, createGoalItem(z3_2.b(user), action = it), false) }

    /**
     * A null date gives the no_date string resource instead of a formatted target date.
     */
    fun toDisplayText(date: Date?): DisplayText {
        return date?.let { dateTimeDisplayProvider.formatGoalTargetDate(date) } ?: DisplayTextResId(R.string.no_date)
    }
}
