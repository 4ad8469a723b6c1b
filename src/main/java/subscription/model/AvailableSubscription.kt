package subscription.model

import co.zenrivel.zenrivel.shared.models.ProductPriceKmp.BillingCycle

/**
 * One offered plan with its price, features and an optional signup URL.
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
    val action: InkSessionRepositoryImpl,
    val newSubscriptionUrl: String?
)
