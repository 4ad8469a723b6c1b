/*
 * Describes one growth focus area read from JSON by Gson or kotlinx.serialization, with its image
 * URL and its background and foreground colours kept as hex strings.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id and name need no SerialName because their JSON keys equal the property names.
 */
@Serializable
data class GrowthFocusArea(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    @SerialName("image_url")
    val imageUrl: String,
    @SerializedName("background_hex_color")
    @SerialName("background_hex_color")
    val backgroundColor: String,
    @SerializedName("foreground_hex_color")
    @SerialName("foreground_hex_color")
    val foregroundColor: String
) : java.io.Serializable
