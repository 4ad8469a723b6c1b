/*
 * Unwraps a list of artifacts from the "messages" key; Kotlin callers that omit meta get Meta(1,
 * artifacts.size).
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IxveTorArtifactsResponse(
    @SerializedName(value = "messages")
    val artifacts: List<IxveTorArtifact>,
    @SerializedName(value = "meta")
    val meta: Meta = Meta(1, artifacts.size),
) : Serializable {
    companion object
}
