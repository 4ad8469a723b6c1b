/*
 * Records that a contributor report was debriefed with a coach, and the report id may be null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ContributorReportDebriefedWithCoach(
    val id: Int? = null,
    override val eventName: String = "Contributor Report Debriefed With Coach"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            // A null id is skipped, and the payload is then an empty map.
            id?.let { put("id", it) }
        }
}
