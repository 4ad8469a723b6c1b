/*
 * Holds a confirmation token that Gson writes under the JSON key "confirmation_token".
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserConfirmationRequest(
    @SerializedName("confirmation_token")
    var confirmationToken: String): Serializable
