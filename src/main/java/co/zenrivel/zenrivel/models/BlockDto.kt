/*
 * Carries a start and end time that Gson fills from snake-case keys. toBlock turns it into a Block
 * only when both times are present.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class BlockDto(
    @SerializedName("starts_at")
    var startsAt: Date? = null,
    @SerializedName("ends_at")
    var endsAt: Date? = null
) : Serializable {
    fun toBlock(): Block? {
        if (startsAt == null || endsAt == null) {
            return null
        }
        return Block(
            startsAt = startsAt!!,
            endsAt = endsAt!!
        )
    }
}
