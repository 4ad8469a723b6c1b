/*
 * Analytics event whose only data entry, name, holds the rawValue of the FtuxName rather than the
 * object itself.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class FTUXCompleted(
    val name: FtuxName,
    override val eventName: String = "FTUX Completed"
) : AnalyticsEvent, Serializable {
    override val data: MutableMap<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("name", name.rawValue)
        }
}
