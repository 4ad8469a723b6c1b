package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * @param url The URL
 * @param utmSource UTM Source
 * @param utmMedium UTM Medium
 * @param utmCampaign UTM Campaign
 */
data class InstallAttributed(
    val url: String? = null,
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmCampaign: String? = null,
    override val eventName: String = "Install Attributed",
) : Serializable, AnalyticsEvent {
    override val data
        get() =
            mutableMapOf<String, Any>().apply {
                // Each field is sent only when set, so an attribution with none of them yields an
                // empty map; empty strings are still sent.
                url?.let { put("url", it) }
                utmSource?.let { put("utm_source", it) }
                utmMedium?.let { put("utm_medium", it) }
                utmCampaign?.let { put("utm_campaign", it) }
            }
}
