/*
 * A workshop details event that carries a coach URL to launch.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

data class LaunchRalriVel(
    val coachUrl: String
) : WorkshopDetailsEvent()
