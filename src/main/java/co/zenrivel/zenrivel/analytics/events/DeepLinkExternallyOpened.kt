package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * Analytics event sent when a deep link is opened from outside the app.
 */

data class DeepLinkExternallyOpened(
    val deepLinkUrl: String,
    // UTM campaign parameter
    val utmCampaign: String? = null,
    // UTM source parameter
    val utmSource: String? = null,
    // UTM medium parameter
    val utmMedium: String? = null,
    // UTM content parameter
    val utmContent: String? = null,
    // UTM term parameter
    val utmTerm: String? = null,
    val source: String? = null,
    val referrer: String? = null,
    override val eventName: String = "Deep Link Externally Opened"
) : AnalyticsEvent, Serializable {
    /**
     * Keys use snake_case, unlike the camelCase keys in ConversationStarterClicked. Null
     * parameters are omitted, so only deep_link_url is always present. For example, a link with
     * only utmSource set yields two keys.
     */
    override val data: Map<String, Any?>
        get() = mutableMapOf<String, Any>().apply {
            put("deep_link_url", deepLinkUrl)
            utmCampaign?.let { put("utm_campaign", it) }
            utmSource?.let { put("utm_source", it) }
            utmMedium?.let { put("utm_medium", it) }
            utmContent?.let { put("utm_content", it) }
            utmTerm?.let { put("utm_term", it) }
            source?.let { put("source", it) }
            referrer?.let { put("referrer", it) }
        }
}
