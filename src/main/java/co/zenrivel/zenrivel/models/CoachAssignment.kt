/*
 * Models a user's assignment to a coach, readable from JSON by both Gson and
 * kotlinx.serialization, so each renamed field carries both annotations. The raw role string stays
 * private and becomes a Role on every read, and capabilities stay as strings matched against a
 * RoleCapability's dtoName.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CoachAssignment(
    @SerializedName("id") val id: Int,
    @SerializedName("ended") val ended: Boolean,
    @SerializedName("coach") val coach: Coach,
    @SerializedName("user") val user: SlimUser,
    @SerializedName("role") @SerialName("role") private val _role: String,
    @SerializedName("specialty") val specialty: String?,
    @SerializedName("specialist_vertical_key") @SerialName("specialist_vertical_key") val specialistVerticalKey: String?,
    @SerializedName("user_unread_message_count") @SerialName("user_unread_message_count") var unreadMessageCount: Int = 0,
    @SerializedName("role_capabilities") @SerialName("role_capabilities") val roleCapabilityStringList: List<String>,
    @SerializedName("links") val links: Links
) : Serializable {
    /**
     * Recomputed through Role.fromValue on each access, not cached.
     */
    val role: Role
        get() = Role.fromValue(_role)

    @kotlinx.serialization.Serializable
    data class Links(
        @SerializedName("next_appointment")
        @SerialName("next_appointment")
        var nextAppointment: Link? = null
    ) : Serializable

    val isPrimary: Boolean
        get() {
            return role == Role.PRIMARY
        }

    fun supportsCapability(capability: RoleCapability): Boolean {
        // Exact string match; an empty list supports no capability.
        return roleCapabilityStringList.contains(capability.dtoName)
    }
}
