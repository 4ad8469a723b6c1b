package co.zenrivel.zenrivel.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's registration state for a group coaching series; dtoName is the name the API sends. */
@Serializable
enum class RegistrationStatus(val dtoName: String) {
    @SerialName("open") OPEN("open"),
    @SerialName("avail_registration") AVAIL_REGISTRATION("avail_registration"),
    @SerialName("registered") REGISTERED("registered"),
    @SerialName("waitlisted") WAITLISTED("waitlisted"),
    @SerialName("full") FULL("full"),
    @SerialName("closed") CLOSED("closed"),
}
