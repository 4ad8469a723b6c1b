/*
 * Effect for the plain cancel message, carrying only the session start time.
 */
package co.zenrivel.zenrivel.sessions.details

import java.util.Date

internal data class ShowCancelMessaging(val startTime: Date) : SessionDetailsEffect
