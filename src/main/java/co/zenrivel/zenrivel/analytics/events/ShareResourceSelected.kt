/*
 * Reports that a resource was selected for sharing, with where it came from and its place among
 * the loaded resources, as a serializable analytics event whose data map is rebuilt on each read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ShareResourceSelected(val resourceId: Int,
                                 val resourceOrigin: String,
                                 val resourcesIdsInOrigin: List<Int>,
                                 val resourceRank: Int? = null,
                                 val totalNumResourcesLoaded: Int? = null,
                                 val resourceCategory: String? = null,
                                 val coachId: Int? = null,
                                 override val eventName: String =
                                     EVENT_NAME) : AnalyticsEvent, Serializable {

  override val data: Map<String, Any>
    get() {
      val data = mutableMapOf<String, Any>()
      data.put("resource_id", resourceId)
      data.put("resource_origin", resourceOrigin)
      // The whole ID list goes in as one value, not as one entry per ID.
      data.put("resources_ids_in_origin", resourcesIdsInOrigin)
      // Each of the four optional fields is added only when non-null; for example, with only
      // resourceRank = 3 given, the map holds four entries, resource_rank mapped to 3.
      resourceRank?.let { data.put("resource_rank", it) }
      totalNumResourcesLoaded?.let { data.put("total_num_resources_loaded", it) }
      resourceCategory?.let { data.put("resource_category", it) }
      coachId?.let { data.put("coach_id", it) }
      return data
    }

  companion object {

    private const val EVENT_NAME = "Share Resource Selected"
  }
}
