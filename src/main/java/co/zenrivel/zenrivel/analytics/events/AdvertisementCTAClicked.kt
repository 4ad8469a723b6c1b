/*
 * Analytics event for an advertisement call-to-action click, keyed by the advertisement type
 * string passed in.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class AdvertisementCTAClicked(val advertisementType: String, val isRegistered: Boolean? = null, override val eventName: String = "Advertisement CTA Clicked") : AnalyticsEvent, Serializable {
    override val data: Map<String, Any> get() {
        val map = mutableMapOf<String, Any>()
        map["advertisement_type"] = advertisementType
        // A null registration status omits is_registered instead of sending false.
        if (isRegistered != null) {
            map["is_registered"] = isRegistered
        }
        return map;
    }
}
