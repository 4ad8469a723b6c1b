package subscription.model

import viewdata.CurrentPlanAction

/**
 * The plan held now, with its session allowance and the actions offered on it.
 */
data class CurrentPlan(
    val name: String,
    val billingInterval: Int,
    val sessionsPerMonth: Int,
    val actions: List<CurrentPlanAction>
)
