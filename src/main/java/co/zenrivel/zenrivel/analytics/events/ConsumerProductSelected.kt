/*
 * Records that a consumer product was selected, as a serializable analytics event with its id,
 * title and price.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ConsumerProductSelected(
    val id: Int,
    val title: String,
    val price: String,
    override val eventName: String = "Consumer Product Selected"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("id", id)
            put("title", title)
            // The price is sent as the caller's string and is not parsed into a number.
            put("price", price)
        }
}
