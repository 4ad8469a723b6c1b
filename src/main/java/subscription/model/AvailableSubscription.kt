/*
 * Holds one offered plan with its cost, session allowance, features and the purchase action it
 * triggers.
 */
package subscription.model

import app.models.ProductPriceKmp.BillingCycle
import viewdata.PurchaseType

/**
 * newSubscriptionUrl may be null, so callers must handle its absence.
 */
data class AvailableSubscription(
    val productPriceId: Int,
    val name: String,
    val billingCycle: BillingCycle,
    val billingCosts: Double,
    val currency: String,
    val originalPrice: Double,
    val sessionsPerMonth: Int,
    val features: ArrayList<String>,
    val action: PurchaseType,
    val newSubscriptionUrl: String?
)
