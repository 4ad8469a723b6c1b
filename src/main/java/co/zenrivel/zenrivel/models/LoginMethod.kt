package co.zenrivel.zenrivel.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How an e-mail address signs in, by the server's name for it. */
@Serializable
enum class LoginMethod(val dtoName: String) {
    @SerialName("google") GOOGLE("google"),
    @SerialName("password") PASSWORD("password"),
    @SerialName("sso") SSO("sso"),
}
