/*
 * Represents a click on a scheduled event card as an analytics event with the same field set as
 * the cancel and add-to-calendar events.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ScheduledEventCardClicked(
  val seriesId: Int,
  val curriculumId: Int,
  val curriculumTitle: String,
  val cohortId: Int,
  val position: Int,
  val length: Int,
  override val eventName: String = "Scheduled Event Card Clicked"
) : AnalyticsEvent, Serializable {
  /**
   * The six keys match the other scheduled-event classes, so the three events can be compared on
   * the same fields.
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
