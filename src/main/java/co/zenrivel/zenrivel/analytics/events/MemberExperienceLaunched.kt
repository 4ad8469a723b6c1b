/*
 * Analytics event for launching the member experience, with optional push status.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class MemberExperienceLaunched(
    val isPushEnabled: Boolean? = null,
    override val eventName: String = "Member Experience Launched",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            val map = mutableMapOf<String, Any>()
            // A null isPushEnabled yields an empty map: the key is dropped, not sent as null.
            isPushEnabled?.let { map["is_push_enabled"] = it }
            return map
        }
}
