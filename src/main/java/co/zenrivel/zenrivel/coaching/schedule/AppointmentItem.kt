/*
 * Holds one appointment and its preformatted display texts as a schedule list row. The view type 1
 * passed to ScheduleListItem makes the adapter build a SessionCardViewHolder for it, and a click
 * opens session details for appointment.id.
 */
package co.zenrivel.zenrivel.coaching.schedule

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString

data class AppointmentItem(
    val id: Int,
    val appointment: Appointment,
    val title: DisplayText,
    val startDate: DisplayTextString,
    val untilDate: DisplayText?,
    val coachAvatarUrl: String?,
    val coachName: DisplayTextString,
    val duration: DisplayTextResIdWithArgs,
    val recurringWeeklyInterval: DisplayTextResId?
) : ScheduleListItem(1)
