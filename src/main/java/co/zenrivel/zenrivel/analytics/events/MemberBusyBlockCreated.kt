/*
 * Analytics event for creating a member busy block, with a default name and no properties.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class MemberBusyBlockCreated(
    override val eventName: String = "Member Busy Block Created",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() = mutableMapOf()
}
