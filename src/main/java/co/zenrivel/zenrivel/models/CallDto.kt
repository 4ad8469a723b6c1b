/*
 * Groups a call's token, session id and API key with its coach, user and links. Two of these
 * fields read snake-case keys.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallDto(
    var id: Int = 0,
    val token: String,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("api_key")
    val apiKey: String,
    val coach: Coach,
    val user: User,
    val links: CallLinksDto,
) : Serializable {
    companion object
}
