/*
 * Analytics event for a manage header progress bar action, keyed by action name.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ManageHeaderProgressBarCTAClicked(
    val actionName: String,
    val id: Int? = null,
    val planItemType: String? = null,
    override val eventName: String = "Manage Header Progress Bar CTA Clicked",
) : AnalyticsEvent, Serializable {

    override val data: Map<String, Any>
        get() {
            // Rebuilt on each read; a null id or plan item type leaves its key out, since map
            // values are non-null.
            val map = mutableMapOf<String, Any>()
            map["action_name"] = actionName
            id?.let { map["id"] = it }
            planItemType?.let { map["plan_item_type"] = it }
            return map
        }
}
