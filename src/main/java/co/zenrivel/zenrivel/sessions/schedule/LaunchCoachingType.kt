/*
 * Defines an event that carries a session option id as a ScheduleEvent.
 */
package co.zenrivel.zenrivel.sessions.schedule

data class LaunchCoachingType(val sessionOptionId: String) : ScheduleEvent
