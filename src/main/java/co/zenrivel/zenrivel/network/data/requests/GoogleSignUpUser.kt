/*
 * Name and terms-acceptance flag of a new user, nested in GoogleSignUpRequest and written by Gson
 * with snake_case keys.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoogleSignUpUser(@SerializedName("first_name") val firstName: String,
                            @SerializedName("last_name") val lastName: String,
                            @SerializedName("accepted_terms") val acceptedTerms: Boolean) : Serializable
