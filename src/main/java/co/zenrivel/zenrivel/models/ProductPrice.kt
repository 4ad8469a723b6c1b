package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One price of a consumer product (plan): amount, currency and how often it is billed. */
data class ProductPrice(
    val id: Int,
    val currency: String,
    @SerializedName("recurring_interval") val recurringInterval: String?,
    @SerializedName("recurring_interval_count") val recurringIntervalCount: Int,
    @SerializedName("unit_amount") val unitAmount: Double,
    val links: Links,
) : Serializable {
    /** Only 1 or 6 months and 1 year have a cycle; any other interval is UNKNOWN. */
    val billingCycle: BillingCycle
        get() = when {
            recurringInterval == "month" && recurringIntervalCount == 1 -> BillingCycle.MONTHLY
            recurringInterval == "month" && recurringIntervalCount == 6 -> BillingCycle.SEMIANNUAL
            recurringInterval == "year" && recurringIntervalCount == 1 -> BillingCycle.ANNUAL
            else -> BillingCycle.UNKNOWN
        }

    /** The amount before the cycle's discount (semiannual 7%, annual 20%). */
    val originalPriceWithoutDiscount: Double
        get() = when (billingCycle) {
            BillingCycle.SEMIANNUAL -> unitAmount * 100 / 93
            BillingCycle.ANNUAL -> unitAmount * 100 / 80
            else -> unitAmount
        }

    data class Links(@SerializedName("new_subscription") val newSubscription: Link?) : Serializable

    enum class BillingCycle { MONTHLY, SEMIANNUAL, ANNUAL, UNKNOWN }
}
