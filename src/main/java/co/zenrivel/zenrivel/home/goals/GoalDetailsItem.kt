/*
 * List item of the Details type that pairs a goal with its metadata row.
 */
package co.zenrivel.zenrivel.home.goals

import co.zenrivel.zenrivel.home.goalactions.MetadataRow
import co.zenrivel.zenrivel.models.Goal

class GoalDetailsItem(
    val goal: Goal,
    val metadataRow: MetadataRow
) : GoalItem(GoalItemType.Details.ordinal) {
    /**
     * Two items are equal only when both goal and row match, and hashCode combines the same two
     * parts as 31 * goal hash + row hash.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is GoalDetailsItem -> false
        goal != other.goal -> false
        metadataRow != other.metadataRow -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = goal.hashCode()
        result = 31 * result + metadataRow.hashCode()
        return result
    }

    override fun toString(): String {
        return "Details(goal=$goal, metadataRow=$metadataRow)"
    }
}
