/*
 * Bundles the user, an optional track assignment, the coach and the appointment defaults into one
 * holder that only this module can construct.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.AppointmentDefaults
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.models.User

class BookingContext internal constructor(
    val user: User,
    val trackAssignment: TrackAssignment?,
    val coach: Coach,
    val appointmentDefaults: AppointmentDefaults
)
