/*
 * Holds one story coaching item: duration in milliseconds, text, image and audio URLs, and an
 * optional storyteller. Each property has the same snake_case key for both Gson and
 * kotlinx.serialization.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only storyteller has a default, so kotlinx decoding fails if any other key is missing.
 */
@Serializable
data class StoryCoachingDto(
    @SerializedName("id")
    @SerialName("id")
    val id: Int,
    @SerializedName("duration_milliseconds")
    @SerialName("duration_milliseconds")
    val duration: Int,
    @SerializedName("title")
    @SerialName("title")
    val title: String,
    @SerializedName("description")
    @SerialName("description")
    val description: String,
    @SerializedName("image_url")
    @SerialName("image_url")
    val imageUrl: String,
    @SerializedName("audio_url")
    @SerialName("audio_url")
    val audioUrl: String,
    @SerializedName("storyteller")
    @SerialName("storyteller")
    val storyteller: String? = null
) : java.io.Serializable
