/*
 * A CoachingPlanItem holding one session option id string, compared by value.
 */
package co.zenrivel.zenrivel.coaching.plan

data class LaunchCoachingType(val sessionOptionId: String) : CoachingPlanItem()
