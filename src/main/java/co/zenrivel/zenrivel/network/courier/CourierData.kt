/*
 * Holds the Courier fields taken from a push message's data payload.
 */
package co.zenrivel.zenrivel.network.courier

internal data class CourierData(
    val clickActionUrl: String?,
    val trackingUrl: String,
    val templateId: String?
)
