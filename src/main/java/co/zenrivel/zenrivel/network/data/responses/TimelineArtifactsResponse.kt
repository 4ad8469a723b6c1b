/*
 * Holds the timeline artifacts read from the "timeline-artifacts" key.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When meta is not passed to the constructor, it defaults to Meta(1, artifacts.size), so three
 * artifacts give Meta(1, 3).
 */
data class TimelineArtifactsResponse(
    @SerializedName("timeline-artifacts")
    val artifacts: List<TimelineArtifact>,
    @SerializedName("meta")
    val meta: Meta = Meta(1, artifacts.size)
) : Serializable {

    companion object
}
