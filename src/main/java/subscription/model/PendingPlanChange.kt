package subscription.model

import app.models.ProductPriceKmp.BillingCycle
import kotlinx.datetime.LocalDate

/**
 * A plan change that takes effect on changeDate, with the new plan's terms.
 */
data class PendingPlanChange(
    val name: String,
    val changeDate: LocalDate,
    val sessionsPerMonth: Int,
    val billingCycle: BillingCycle,
    val billingCosts: Double,
    val currency: String,
    val originalPrice: Double,
    val features: ArrayList<String>
)
