/*
 * Plan event that carries one URL string for a web view.
 */
package co.zenrivel.zenrivel.manage.plans.plan

data class LaunchWebView(val url: String) : PlanEvent
