/*
 * Banner settings keyed by id, with a visibility flag and optional display and short texts that
 * default to null, mapped for both kotlinx.serialization and Gson.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ConfigurableBanner(
    @SerialName("id") @SerializedName("id") val id: String,
    @SerialName("display_text") @SerializedName("display_text") val displayText: String? = null,
    @SerialName("visible") @SerializedName("visible") val visible: Boolean,
    @SerialName("short_text") @SerializedName("short_text") val shortText: String? = null
) : Serializable
