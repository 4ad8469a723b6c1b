package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A configurable banner.
 *
 * @property id Identifier of the banner.
 * @property displayText Text shown in the banner, or null.
 * @property visible Whether the banner is visible.
 * @property shortText Short text of the banner, or null.
 */
@Serializable
data class ConfigurableBannerKmp(
    val id: String,
    @SerialName("display_text")
    val displayText: String? = null,
    val visible: Boolean,
    @SerialName("short_text")
    val shortText: String? = null,
)
