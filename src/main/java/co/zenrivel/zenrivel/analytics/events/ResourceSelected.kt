/*
 * Analytics event for selecting a resource, with the same payload keys as the saved event except
 * resource_list_ids.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent

data class ResourceSelected(
    val resourceId: Int,
    val resourceOrigin: String,
    val resourcesIdsInOrigin: List<Int>? = null,
    val resourceRank: Int? = null,
    val totalNumResourcesLoaded: Int? = null,
    val resourceCategory: String? = null,
    override val eventName: String = "Resource Selected"
): AnalyticsEvent, java.io.Serializable {
	override val data get() = mutableMapOf<String, Any>().apply {
		put("resource_id", resourceId)
		put("resource_origin", resourceOrigin)
		// Each optional key appears only when its field is set, so an event built with only the
		// required arguments sends just resource_id and resource_origin.
		resourcesIdsInOrigin?.let { put("resources_ids_in_origin", it) }
		resourceRank?.let { put("resource_rank", it) }
		totalNumResourcesLoaded?.let { put("total_num_resources_loaded", it) }
		resourceCategory?.let { put("resource_category", it) }
	}
}
