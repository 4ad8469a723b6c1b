/*
 * Analytics event for unsaving a resource, with the same fields and payload keys as the selected
 * event under its own default event name.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent

data class ResourceUnsaved(
    val resourceId: Int,
    val resourceOrigin: String,
    val resourcesIdsInOrigin: List<Int>? = null,
    val resourceRank: Int? = null,
    val totalNumResourcesLoaded: Int? = null,
    val resourceCategory: String? = null,
    override val eventName: String = "Resource Unsaved"
): AnalyticsEvent, java.io.Serializable {
	/**
	 * The getter returns a new mutable map on each call; setting only resourceCategory adds
	 * resource_category, giving three keys in total.
	 */
	override val data get() = mutableMapOf<String, Any>().apply {
		put("resource_id", resourceId)
		put("resource_origin", resourceOrigin)
		resourcesIdsInOrigin?.let { put("resources_ids_in_origin", it) }
		resourceRank?.let { put("resource_rank", it) }
		totalNumResourcesLoaded?.let { put("total_num_resources_loaded", it) }
		resourceCategory?.let { put("resource_category", it) }
	}
}
