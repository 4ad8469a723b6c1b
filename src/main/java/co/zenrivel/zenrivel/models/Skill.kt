/*
 * Skill record that both Gson and kotlinx.serialization can decode, with each library's annotation
 * naming the same JSON keys.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, name and glyph_icon may be absent and become null, but id and
 * hex_color must be present.
 */
@Serializable
data class Skill(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("glyph_icon")
    @SerialName("glyph_icon")
    var glyphIcon: String? = null,
    @SerializedName("hex_color")
    @SerialName("hex_color")
    val hexColor: String
) : java.io.Serializable
