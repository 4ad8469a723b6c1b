/*
 * Effect carrying the coach name and start time for recurring rescheduling.
 */
package co.zenrivel.zenrivel.sessions.details

import java.util.Date

internal data class ShowRescheduleRecurringScreen(
  val coachName: String?,
  val startsAt: Date,
) : SessionDetailsEffect
