/*
 * Captures a user's rating of a resource as an analytics event, along with where the resource was
 * listed, its rank and how many resources were loaded.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ResourceRated(
  val resourceId: Int,
  val resourceOrigin: String,
  val resourcesIdsInOrigin: List<Int>? = null,
  val resourceRank: Int? = null,
  val totalNumResourcesLoaded: Int? = null,
  val resourceCategory: String? = null,
  val resourceRating: Int,
  val reason: String? = null,
  override val eventName: String = "Resource Rated",
) : AnalyticsEvent, Serializable {
  /**
   * resource_id, resource_origin and resource_rating are always present, and every other key
   * appears only when its value is non-null; for example, a rating with only reason set yields
   * four entries.
   */
  override val data: Map<String, Any> get() = buildMap {
    put("resource_id", resourceId)
    put("resource_origin", resourceOrigin)
    resourcesIdsInOrigin?.let { put("resources_ids_in_origin", it) }
    resourceRank?.let { put("resource_rank", it) }
    totalNumResourcesLoaded?.let { put("total_num_resources_loaded", it) }
    resourceCategory?.let { put("resource_category", it) }
    put("resource_rating", resourceRating)
    reason?.let { put("reason", it) }
  }
}
