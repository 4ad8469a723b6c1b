/*
 * Audio stream stats; Gson maps packetLossRatio to packet_loss_ratio, and kbps and loss ratio
 * default to null.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioStatsDto(
    val enabled: Boolean,
    val kbps: Double? = null,
    @SerializedName("packet_loss_ratio") val packetLossRatio: Double? = null,
) : Serializable {
    companion object
}
