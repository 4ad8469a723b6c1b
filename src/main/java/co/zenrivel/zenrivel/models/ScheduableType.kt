package co.zenrivel.zenrivel.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a schedule item holds, by the server's "type" value. */
@Serializable
enum class ScheduableType(val dtoName: String) {
    @SerialName("group_coaching") GROUP_COACHING("group_coaching"),
    @SerialName("appointment") APPOINTMENT("appointment"),
    @SerialName("unknown") UNKNOWN("unknown"),
}
