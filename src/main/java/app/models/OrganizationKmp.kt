package app.models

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
    val messagingRestricted: Boolean,
    /**
     * Configurable banner
     */
    val configurableBanner: ConfigurableBannerKmp? = null,
) {
    companion object
}
