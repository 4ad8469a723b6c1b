/*
 * Holds a sign-up body: the user's email, password and terms acceptance, plus a landing variant,
 * serializable by both Gson and kotlinx.serialization.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class UserSignUpRequest(
    @SerializedName("user")
    var user: User,
    @SerializedName("hubspot_landing_variant")
    @kotlinx.serialization.SerialName("hubspot_landing_variant")
    val hubspotLandingVariant: String
) : Serializable {

    @kotlinx.serialization.Serializable
    data class User (
        @SerializedName("email")
        val email: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("accepted_terms")
        @kotlinx.serialization.SerialName("accepted_terms")
        val acceptedTerms: Boolean
    ) : Serializable
}
