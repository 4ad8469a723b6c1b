/*
 * Records a rating given to an activity, with the same id, type and origin keys as the other
 * activity events plus the chosen rating and the scale it was picked from.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

/**
 * activityViewOrigin has a default but comes before required parameters, so a caller who leaves it
 * out must pass activityRating and activityRatingScale by name.
 */
data class ActivityRated(val activityId: String,
                              val resourceId: String,
                              val activityType: ActivityType,
                              val activityViewOrigin: ActivityOrigin? = null,
                              val activityRating: Int,
                              val activityRatingScale: List<Int>,
                              override val eventName: String = "Activity Rated"): AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            val data = mutableMapOf<String, Any>()

            data.apply {
                put("activity_id", this@ActivityRated.activityId)
                put("resource_id", this@ActivityRated.resourceId)
                put("activity_type", this@ActivityRated.activityType.rawValue)

                this@ActivityRated.activityViewOrigin?.run {
                    put("activity_view_origin", this.rawValue)
                }

                // The rating and scale are stored as Int and List<Int> rather than strings, so for
                // example a rating of 4 on scale [1, 2, 3, 4, 5] puts 4 and that list into the
                // map.
                put("activity_rating", this@ActivityRated.activityRating)
                put("activity_rating_scale", this@ActivityRated.activityRatingScale)
            }
            return data;
        }

}
