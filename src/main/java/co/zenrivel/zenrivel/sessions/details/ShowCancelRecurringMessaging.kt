/*
 * Effect for recurring cancel messaging; the coach name may be null.
 */
package co.zenrivel.zenrivel.sessions.details

import java.util.Date

internal data class ShowCancelRecurringMessaging(
  val coachName: String?,
  val startTime: Date
) : SessionDetailsEffect
