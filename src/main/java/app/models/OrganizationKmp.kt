package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only configurableBanner has a default; the other three must always be given.
 */
@Serializable
data class OrganizationKmp(
    /**
     * Organization id
     */
    val id: Int,
    /**
     * Organization name
     */
    val name: String,
    /**
     * Messaging restricted
     */
    @SerialName("messaging_restricted")
    val messagingRestricted: Boolean,
    /**
     * Configurable banner
     */
    @SerialName("configurable_banner")
    val configurableBanner: ConfigurableBannerKmp? = null,
) {
    companion object
}
