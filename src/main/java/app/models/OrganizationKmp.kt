package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only configurableBanner and the compliance messages have defaults; the other three must always be
 * given.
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
    /**
     * Compliance notice shown in paid AI coaching conversations
     */
    @SerialName("payware_compliance_message")
    val paywareComplianceMessage: String? = null,
    /**
     * Compliance notice shown in the other AI coaching conversations
     */
    @SerialName("wumble_compliance_message")
    val wumbleComplianceMessage: String? = null,
) {
    companion object
}
