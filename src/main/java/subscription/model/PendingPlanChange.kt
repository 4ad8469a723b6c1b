/*
 * A scheduled switch to another plan at changeDate, with that plan's billing, allowance and
 * features; it is no SubscriptionStatus.
 */
package subscription.model

import app.models.ProductPriceKmp.BillingCycle
import kotlinx.datetime.Instant

data class PendingPlanChange(
    val name: String,
    val changeDate: Instant,
    val sessionsPerMonth: Int,
    val billingCycle: BillingCycle,
    val billingCosts: Double,
    val currency: String,
    val originalPrice: Double,
    val features: ArrayList<String>
)
