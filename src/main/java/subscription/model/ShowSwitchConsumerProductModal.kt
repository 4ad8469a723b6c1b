/*
 * A SwitchModalState holding what a plan-switch modal shows: plan, next cycle start, cycle, price
 * and an optional promotion.
 */
package subscription.model

import app.models.ConsumerPromotionKmp
import app.models.ProductPriceKmp.BillingCycle
import kotlinx.datetime.LocalDate

data class ShowSwitchConsumerProductModal(
    val planName: String,
    val nextBillingCycleStart: LocalDate,
    val billingCycle: BillingCycle,
    val price: Double,
    val currency: String,
    val promotion: ConsumerPromotionKmp?
) : SwitchModalState
