package subscription.model

/**
 * The plan held now, with its session allowance and action labels.
 */
data class CurrentPlan(
    val name: String,
    val billingInterval: Int,
    val sessionsPerMonth: Int,
    val actions: ArrayList<String>
)
