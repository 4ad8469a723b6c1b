/*
 * Unwraps a single-artifact reply; Gson reads the artifact from the JSON key "message".
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IxveTorArtifactResponse(
    @SerializedName(value = "message")
    val artifact: IxveTorArtifact,
) : Serializable {
    companion object
}
