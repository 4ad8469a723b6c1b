/*
 * Analytics event for saving a resource, whose data getter builds a payload with the id and origin
 * plus each optional field that is non-null.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent

data class ResourceSaved(
    val resourceId: Int,
    val resourceOrigin: String,
    val resourcesIdsInOrigin: List<Int>? = null,
    val resourceRank: Int? = null,
    val totalNumResourcesLoaded: Int? = null,
    val resourceCategory: String? = null,
    val resourceListIds: List<Int>? = null,
    override val eventName: String = "Resource Saved"
): AnalyticsEvent, java.io.Serializable {
	override val data get() = mutableMapOf<String, Any>().apply {
		put("resource_id", resourceId)
		put("resource_origin", resourceOrigin)
		// Nulls are skipped rather than stored, since the map holds non-null Any values; with only
		// resourceRank = 3 set, the map has three keys.
		resourcesIdsInOrigin?.let { put("resources_ids_in_origin", it) }
		resourceRank?.let { put("resource_rank", it) }
		totalNumResourcesLoaded?.let { put("total_num_resources_loaded", it) }
		resourceCategory?.let { put("resource_category", it) }
		resourceListIds?.let { put("resource_list_ids", it) }
	}
}
