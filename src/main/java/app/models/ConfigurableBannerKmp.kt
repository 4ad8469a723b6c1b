package app.models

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
    val displayText: String? = null,
    val visible: Boolean,
    val shortText: String? = null,
)
