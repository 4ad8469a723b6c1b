/*
 * Navigation event identifying a coach by id and role for scheduling.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.Role

data class LaunchScheduleWithCoach(val coachId: Int, val coachRole: Role) : NavigationEvent
