/*
 * Posted by CoachingDetailsViewModel when the session option has no coach assignment.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs

data class NoCoachingAssignment(val args: CoachingTypeArgs) : DetailsEvent()
