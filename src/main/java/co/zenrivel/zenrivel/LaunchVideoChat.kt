/*
 * Navigation event carrying the appointment whose video chat should open.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.Appointment

data class LaunchVideoChat(val session: Appointment) : NavigationEvent
