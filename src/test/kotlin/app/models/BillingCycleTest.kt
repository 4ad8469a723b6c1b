/*
 * Builds prices that all share the amount 72.0 and differ only in interval and count. For both
 * ProductPriceKmp and ProductPrice, it checks which billing cycle each maps to and the monthly
 * figure each reports.
 */
package app.models

import co.zenrivel.zenrivel.models.ProductPrice
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/** A plan's billing cycle comes from its interval, and each cycle's price is shown against its undiscounted monthly worth. */
class BillingCycleTest {

    /**
     * Only interval, count and amount vary; the remaining constructor arguments are fixed values.
     */
    private fun kmp(interval: String, count: Int, amount: Double) = ProductPriceKmp(1, "price_1", "Plan", "usd", interval, count, 0, amount,
        Instant.fromEpochSeconds(0), SubscriptionLinks())

    @Test
    fun subscriptionScreenPricesPerCycle() {
        val cycles = listOf("month" to 1, "month" to 3, "month" to 6, "year" to 1, "month" to 12, "week" to 1)
            .map { (interval, count) -> kmp(interval, count, 72.0) }
        assertEquals(listOf(ProductPriceKmp.BillingCycle.MONTHLY, ProductPriceKmp.BillingCycle.QUARTERLY, ProductPriceKmp.BillingCycle.SEMIANNUAL,
            ProductPriceKmp.BillingCycle.ANNUAL, ProductPriceKmp.BillingCycle.UNKNOWN, ProductPriceKmp.BillingCycle.UNKNOWN), cycles.map { it.billingCycle })
        // With amount 72.0, the expected figures are 72.0 for monthly, 80.0 for quarterly, 7200/93
        // (about 77.4) for semiannual and 90.0 for annual. Twelve months and one week map to
        // UNKNOWN and keep the plain 72.0.
        assertEquals(listOf(72.0, 80.0, 7200 / 93.0, 90.0, 72.0, 72.0), cycles.map { it.monthlyEquivalent })
    }

    @Test
    fun olderSubscriptionScreenKnowsMonthlySemiannualAndAnnual() {
        val prices = listOf("month" to 1, "month" to 6, "year" to 1, "month" to 3)
            .map { (interval, count) -> ProductPrice(1, "usd", interval, count, 72.0, ProductPrice.Links(null)) }
        // Here a three-month price maps to UNKNOWN, unlike ProductPriceKmp, so its figure below
        // stays 72.0.
        assertEquals(listOf(ProductPrice.BillingCycle.MONTHLY, ProductPrice.BillingCycle.SEMIANNUAL, ProductPrice.BillingCycle.ANNUAL,
            ProductPrice.BillingCycle.UNKNOWN), prices.map { it.billingCycle })
        assertEquals(listOf(72.0, 7200 / 93.0, 90.0, 72.0), prices.map { it.originalPriceWithoutDiscount })
    }
}
