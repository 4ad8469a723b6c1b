/*
 * Video stream stats; only enabled is required, the rest default to null, and Gson writes
 * packetLossRatio as packet_loss_ratio.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoStatsDto(
    val enabled: Boolean,
    val type: String? = null,
    val kbps: Double? = null,
    @SerializedName("packet_loss_ratio") val packetLossRatio: Double? = null,
    val dimensions: DimensionStatsDto? = null,
) : Serializable {
    companion object
}
