/*
 * Holds one group coaching session and its display texts as a schedule list row. View type 2 makes
 * the adapter bind it through a SessionRowViewHolder, and a click opens the session's group
 * coaching series link.
 */
package co.zenrivel.zenrivel.coaching.schedule

import co.zenrivel.zenrivel.models.GroupCoachingSession
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString

data class GroupCoachingItem(
    val id: Int,
    val groupCoachingSession: GroupCoachingSession,
    val title: DisplayTextString,
    val startDate: DisplayTextString,
    val untilDate: DisplayText?,
    val interventionName: DisplayTextResId,
    val duration: DisplayTextResIdWithArgs
) : ScheduleListItem(2)
