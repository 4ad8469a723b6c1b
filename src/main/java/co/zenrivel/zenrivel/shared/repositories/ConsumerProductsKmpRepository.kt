/*
 * Suspending product and pricing operations: list products, read the current price for a url or
 * the long-term promotion (either may be null), and update, schedule (by price id, with an
 * optional promo code) or unschedule a price by url.
 */
package co.zenrivel.zenrivel.shared.repositories

import app.models.ConsumerProductKmp
import app.models.ConsumerPromotionKmp
import app.models.ProductPriceKmp

/** Consumer products (plans), their prices and promotions, and scheduled price changes. */
interface ConsumerProductsKmpRepository {
    suspend fun getConsumerProducts(): List<ConsumerProductKmp>

    suspend fun getCurrentConsumerProductPrice(url: String): ProductPriceKmp?

    suspend fun getLongTermPromotion(): ConsumerPromotionKmp?

    suspend fun updatePrice(url: String)

    suspend fun schedulePrice(consumerProductPriceId: Int, url: String, promoCode: String?)

    suspend fun unschedulePrice(url: String)
}
