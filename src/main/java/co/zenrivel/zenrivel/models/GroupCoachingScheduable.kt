/*
 * Wraps a group coaching session as a Scheduable tagged GROUP_COACHING, which Gson and kotlinx
 * serialization both read and write under the group_coaching_session key.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupCoachingScheduable(
    @field:SerializedName("group_coaching_session")
    @SerialName("group_coaching_session")
    val groupCoachingSession: GroupCoachingSession
) : Scheduable {
    // Not part of equals, hashCode, toString or copy
    override fun getType(): ScheduableType = ScheduableType.GROUP_COACHING
}
