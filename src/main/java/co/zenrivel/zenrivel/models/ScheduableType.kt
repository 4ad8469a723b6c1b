package co.zenrivel.zenrivel.models

import kotlinx.serialization.Serializable

/** What a schedule item holds; dtoName is the server's "type" value. */
@Serializable
enum class ScheduableType(val dtoName: String) {
    GROUP_COACHING("group_coaching"),
    APPOINTMENT("appointment"),
    UNKNOWN("unknown"),
}
