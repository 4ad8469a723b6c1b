/*
 * Sign-up body for Gson only. It nests a GoogleSignUpUser under "user" next to the ID token and
 * the client details. idToken may be null but has no default, so every caller must pass it.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoogleSignUpRequest(@SerializedName("user") val user: GoogleSignUpUser,
                               @SerializedName("id_token") val idToken: String?,
                               @SerializedName("redirect_uri")
                               val redirectUri: String,
                               @SerializedName("client_id")
                               val clientId: String,
                               @SerializedName("client_secret")
                               val clientSecret: String,
                               @SerializedName("qs")
                               val utmParams: Map<String, Any> = emptyMap()) : Serializable
