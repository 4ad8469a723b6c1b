/*
 * Serializable subscription price whose derived properties form a chain. The raw interval string
 * and count pick a BillingInterval, that interval and count pick a BillingCycle, and the cycle
 * scales unitAmount into monthlyEquivalent. All three are getters with no backing field, so they
 * are recomputed on each read.
 */
package app.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductPriceKmp(
    val id: Int,
    @SerialName("stripe_price_id") val stripePriceId: String,
    val nickname: String,
    val currency: String,
    @SerialName("recurring_interval") val recurringIntervalRaw: String,
    @SerialName("recurring_interval_count") val recurringIntervalCount: Int,
    @SerialName("price_per_month") val pricePerMonth: Int,
    @SerialName("unit_amount") val unitAmount: Double,
    @SerialName("created_at") val createdAt: Instant,
    val links: SubscriptionLinks
) {
    /**
     * Matching is exact, so any other string, including a different casing, falls into
     * OtherInterval with the count kept.
     */
    val billingInterval: BillingInterval
        get() = when (recurringIntervalRaw) {
            "month" -> BillingInterval.MonthlyInterval(recurringIntervalCount)
            "year"  -> BillingInterval.YearlyInterval(recurringIntervalCount)
            else    -> BillingInterval.OtherInterval(recurringIntervalCount)
        }

    /**
     * Only 1, 3 or 6 months and 1 year map to a named cycle; for example, 12 months or 2 years
     * give UNKNOWN.
     */
    val billingCycle: BillingCycle
        get() = when (billingInterval) {
            is BillingInterval.MonthlyInterval -> when (recurringIntervalCount) {
                1    -> BillingCycle.MONTHLY
                3    -> BillingCycle.QUARTERLY
                6    -> BillingCycle.SEMIANNUAL
                else -> BillingCycle.UNKNOWN
            }

            is BillingInterval.YearlyInterval   -> if (recurringIntervalCount == 1) BillingCycle.ANNUAL else BillingCycle.UNKNOWN
            else                                -> BillingCycle.UNKNOWN
        }

    /**
     * Divides by the cycle's percentage; for example, ANNUAL with a unitAmount of 96.0 gives 96 *
     * 100 / 80 = 120.0.
     */
    val monthlyEquivalent: Double get() = when (billingCycle) {
        BillingCycle.MONTHLY    -> unitAmount
        BillingCycle.SEMIANNUAL -> unitAmount * 100 / 93
        BillingCycle.QUARTERLY  -> unitAmount * 100 / 90
        BillingCycle.ANNUAL     -> unitAmount * 100 / 80
        BillingCycle.UNKNOWN    -> unitAmount
    }

    enum class BillingCycle { MONTHLY, QUARTERLY, SEMIANNUAL, ANNUAL, UNKNOWN }

    /**
     * Holds only the count; the subclass alone tells month, year or other.
     */
    sealed class BillingInterval(val count: Int) {
        class MonthlyInterval(count: Int) : BillingInterval(count)
        class YearlyInterval(count: Int) : BillingInterval(count)
        class OtherInterval(count: Int) : BillingInterval(count)
    }
}
