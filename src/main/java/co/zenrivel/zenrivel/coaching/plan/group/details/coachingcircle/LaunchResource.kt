/*
 * CoachingCircleAction carrying a URL; the sessions callback emits it for a clicked resource.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

data class LaunchResource(val url: String) : CoachingCircleAction()
