/*
 * Pairs a user with an appointment that may be absent.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.User

internal data class UserAppointment(
    val user: User,
    val appointment: Appointment?,
)
