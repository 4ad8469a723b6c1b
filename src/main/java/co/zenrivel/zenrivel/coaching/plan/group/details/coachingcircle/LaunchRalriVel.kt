/*
 * CoachingCircleAction variant that carries a coach URL string; equality compares that URL.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

data class LaunchRalriVel(val coachUrl: String) : CoachingCircleAction()
