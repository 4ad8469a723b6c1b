/*
 * Analytics event for a click on a workshop session card, flattening its series, curriculum,
 * cohort, position, length and featured fields into a snake_case map rebuilt on each data read.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class WorkshopSessionCardClicked(
    val seriesId: Int,
    val curriculumId: Int,
    val curriculumTitle: String,
    val cohortId: Int,
    val position: Int,
    val length: Int,
    val isFeatured: Boolean,
    val registrantCount: Int? = null,
    override val eventName: String = "Workshop Session Card Clicked"
) : AnalyticsEvent, Serializable {
    override val data: Map<String, Any>
        get() {
            return buildMap {
                put("series_id", seriesId)
                put("curriculum_id", curriculumId)
                put("curriculum_title", curriculumTitle)
                put("cohort_id", cohortId)
                put("position", position)
                put("length", length)
                put("is_featured", isFeatured)

                // registrant_count is added only when known, so a null count leaves the key absent
                // rather than storing a placeholder.
                registrantCount?.let { put("registrant_count", it) }
            }
        }
}
