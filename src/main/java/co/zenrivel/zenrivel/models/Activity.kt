/*
 * Models one activity record that both Gson and kotlinx.serialization read, so properties whose
 * JSON key differs carry both SerializedName and SerialName, and both dates use DateSerializer. It
 * also turns the integer rating into a FaceRating and reads the self link.
 */
package co.zenrivel.zenrivel.models

import app.serialization2.DateSerializer
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Activity(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("completed")
    @SerialName("completed")
    var isCompleted: Boolean = false,
    @Serializable(with = DateSerializer::class)
    @SerializedName("completed_at")
    @SerialName("completed_at")
    var completedAt: Date?,
    @SerializedName("favorited")
    @SerialName("favorited")
    var isFavorited: Boolean = false,
    @SerializedName("rating")
    var rating: Int? = 0,
    @Serializable(with = DateSerializer::class)
    @SerializedName("created_at")
    @SerialName("created_at")
    var createdAt: Date? = null,
    @SerializedName("links")
    var links: Links,
    @SerializedName("resource")
    var resource: ResourceDto,
    @SerializedName("note")
    var note: Note? = null,
    @SerializedName("creator")
    var creator: SlimUser? = null
) : java.io.Serializable {
    /**
     * Ratings 1, 3 and 5 map to the current faces, 2 and 4 to deprecated ones, and null, 0 or any
     * other value to NONE; e.g. 4 gives NEUTRAL_DEPRECATED.
     */
    fun getFaceRating(): FaceRating = when (rating) {
        1 -> FaceRating.NEGATIVE
        5 -> FaceRating.POSITIVE
        3 -> FaceRating.NEUTRAL
        2 -> FaceRating.NEGATIVE_DEPRECATED
        4 -> FaceRating.NEUTRAL_DEPRECATED
        else -> FaceRating.NONE
    }

    /**
     * Throws NullPointerException when href is null.
     */
    fun getSelfUrl(): String = links.self.href!!

    companion object {
        /**
         * Lists only the ratings that map to non-deprecated faces.
         */
        val validRatings = listOf(1, 3, 5)
    }
}
