/*
 * Flattens one explorable resource into display fields plus per-user state, namely the updating
 * and saving-rating flags, the saved id, the rating and the save, rating and first-view times,
 * each of which may be absent.
 */
package app.entity

import co.zenrivel.zenrivel.models.ResourceVerb
import java.util.Date

data class ExploreResourceEntity(
    val resourceId: Int,
    val title: String,
    val description: String?,
    val source: String,
    val verb: ResourceVerb,
    val duration: Int,
    val selfUrl: String,
    val imageUrl: String,
    val updating: Boolean,
    val savedResourceId: Int?,
    val lastSavedTime: Date?,
    val savingRating: Boolean,
    val lastRatedTime: Date?,
    val rating: Int?,
    val firstViewedTime: Date?
)
