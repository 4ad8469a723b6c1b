/*
 * Plan event that carries a single video URL string.
 */
package co.zenrivel.zenrivel.manage.plans.plan

data class LaunchVideo(val url: String) : PlanEvent
