/*
 * CoachingCircleAction variant that carries ShortAssessmentInfo, compared by value.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

data class LaunchShortAssessment(val shortAssessment: ShortAssessmentInfo) : CoachingCircleAction()
