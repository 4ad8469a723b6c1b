/*
 * A plan-list entry for the available-plans link, whose id defaults to a fixed string.
 */
package co.zenrivel.zenrivel.manage.plans.plan

data class AvailablePlansLink(val _id: String = "AVAILABLE_PLANS_LINK") : PlanEntry(_id, 7)
