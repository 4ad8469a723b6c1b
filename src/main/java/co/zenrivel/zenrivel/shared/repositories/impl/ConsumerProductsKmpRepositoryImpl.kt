/*
 * Fetches consumer products, a product's current price and the active long-term promotion over
 * HTTP with Ktor, and changes a price's schedule with PATCH or DELETE requests. The product-list
 * and promotion URLs are built from the base URL of the injected network config, which is read by
 * casting it to ApiConfig. The price methods take a full URL from the caller instead. Each read
 * decodes a response wrapper and returns only its inner field, and the write methods ignore the
 * response.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import io.ktor.http.HttpMethod
import co.zenrivel.zenrivel.network.ApiConfig
import app.models.ConsumerProductKmp as ConsumerProduct
import app.models.ProductPriceKmp as ConsumerProductPrice
import app.models.ConsumerProductPriceResponseKmp
import app.models.ConsumerProductResponseKmp
import app.models.ConsumerPromotionResponseKmp
import app.models.ConsumerPromotionKmp as Promotion
import co.zenrivel.zenrivel.shared.network.NetworkListener
import co.zenrivel.zenrivel.shared.repositories.ConsumerProductsKmpRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request

/**
 * Shared KMP implementation of the consumer products repository.
 */
class ConsumerProductsKmpRepositoryImpl(
  private val networkConfig: NetworkListener,
  private val httpClient: HttpClient
) : ConsumerProductsKmpRepository {
  override suspend fun getConsumerProducts(): List<ConsumerProduct> {
    val baseUrl = (networkConfig as ApiConfig).baseUrl

    val url = "$baseUrl/consumer_products"

    return httpClient.get(url).body<ConsumerProductResponseKmp>().consumerProducts
  }

  override suspend fun getCurrentConsumerProductPrice(url: String): ConsumerProductPrice? {
    return httpClient.get(url).body<ConsumerProductPriceResponseKmp>().consumerProductPrice
  }

  override suspend fun getLongTermPromotion(): Promotion? {
    val baseUrl = (networkConfig as ApiConfig).baseUrl

    val url = "$baseUrl/consumer/promotion_configurations/fetch_active_promotion"

    // The purpose query parameter asks for the long-term switch promotion, and a null promotion in
    // the wrapper is returned to the caller unchanged.
    return httpClient.get(url) { parameter("purpose", "long_term_switch") }
      .body<ConsumerPromotionResponseKmp>()
      .promotion
  }

  override suspend fun updatePrice(url: String) {
    httpClient.request(url) { method = HttpMethod.Patch }
  }

  override suspend fun schedulePrice(
    consumerProductPriceId: Int,
    url: String,
    promoCode: String?
  ) {
    httpClient.request(url) {
      parameter("consumer_product_price_id", consumerProductPriceId)
      parameter("schedule", true)
      // The promo_code parameter is added only when a code is given, so a null code sends just the
      // price id and the schedule flag.
      if (promoCode != null) parameter("promo_code", promoCode)
      method = HttpMethod.Patch
    }
  }

  override suspend fun unschedulePrice(url: String) {
    httpClient.request(url) { method = HttpMethod.Delete }
  }
}
