/*
 * Carries a Google ID token and the client details for sign-in. Each field gets the same
 * snake_case name from both Gson and kotlinx.serialization, so the JSON keys stay the same
 * whichever library encodes it.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName

import java.io.Serializable

/**
 * Only idToken has a default, null; redirectUri, clientId and clientSecret must be passed at
 * construction.
 */
@kotlinx.serialization.Serializable
data class GoogleSignInRequest(@SerialName("id_token")
                               @SerializedName("id_token")
                               val idToken: String? = null,
                               @SerialName("redirect_uri")
                               @SerializedName("redirect_uri")
                               val redirectUri: String,
                               @SerialName("client_id")
                               @SerializedName("client_id")
                               val clientId: String,
                               @SerialName("client_secret")
                               @SerializedName("client_secret")
                               val clientSecret: String) : Serializable
