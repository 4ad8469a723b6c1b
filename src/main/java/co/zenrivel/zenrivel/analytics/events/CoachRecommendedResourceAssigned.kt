/*
 * Builds an analytics event for a coach assigning a recommended resource to a member, turning the
 * constructor values into a property map with snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class CoachRecommendedResourceAssigned(
    val resourceId: Int,
    val memberId: Int,
    val origin: String,
    val itemList: Any,
    override val eventName: String = "Coach Recommended Resource Assigned",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any?>
        get() {
            // A new map is built on each read, so changes to one result never show up in the next.
            return mutableMapOf<String, Any>().apply {
                put("resource_id", resourceId)
                put("member_id", memberId)
                put("origin", origin)
                put("item_list", itemList)
            }
        }
}
