/*
 * Represents a click on a scheduled event's cancel control as an analytics event carrying series,
 * curriculum, cohort, position and length fields.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ScheduledEventCancelClicked(
  val seriesId: Int,
  val curriculumId: Int,
  val curriculumTitle: String,
  val cohortId: Int,
  val position: Int,
  val length: Int,
  override val eventName: String = "Scheduled Event Cancel Clicked"
) : AnalyticsEvent, Serializable {
  /**
   * Keys keep insertion order because mutableMapOf returns a LinkedHashMap, and the values keep
   * their Kotlin types without conversion.
   */
  override val data: Map<String, Any>
    get() {
      val map: MutableMap<String, Any> = mutableMapOf()
      map["series_id"] = seriesId
      map["curriculum_id"] = curriculumId
      map["curriculum_title"] = curriculumTitle
      map["cohort_id"] = cohortId
      map["position"] = position
      map["length"] = length
      return map
    }
}
