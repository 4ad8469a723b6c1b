/*
 * Represents a click on a scheduled event's add-to-calendar control as an analytics event, whose
 * data getter maps the six constructor fields onto snake_case keys.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class ScheduledEventAddToCalendarClicked(
  val seriesId: Int,
  val curriculumId: Int,
  val curriculumTitle: String,
  val cohortId: Int,
  val position: Int,
  val length: Int,
  override val eventName: String = "Scheduled Event Add To Calendar Clicked"
) : AnalyticsEvent, Serializable {
  /**
   * A fresh map is built on every read, and eventName is left out of it.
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
