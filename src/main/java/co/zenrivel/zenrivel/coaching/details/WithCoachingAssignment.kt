/*
 * Posted by CoachingDetailsViewModel when the session option has a coach assignment.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs

data class WithCoachingAssignment(val args: CoachingTypeArgs) : DetailsEvent()
