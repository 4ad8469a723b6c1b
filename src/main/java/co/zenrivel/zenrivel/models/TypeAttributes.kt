/*
 * Holds nullable display attributes. Each has the same snake_case JSON name for both
 * kotlinx.serialization and Gson.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class TypeAttributes(
    @SerialName("story_name") @SerializedName("story_name") val storyName: String?,
    @SerialName("card_variant") @SerializedName("card_variant") val cardVariant: String?,
    @SerialName("background_color") @SerializedName("background_color") val backgroundColor: String?
) : Serializable {

    companion object {
        /**
         * This is one known cardVariant value. cardVariant stays a free String, so other values
         * still decode.
         */
        const val RICH_VARIANT = "rich"
    }
}
