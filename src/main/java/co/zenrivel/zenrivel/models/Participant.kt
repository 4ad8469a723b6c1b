package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One side of an async coaching conversation: the member, the coach or the system. */
data class Participant(
        @SerializedName("id")
        val id: Int,
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("name")
        val name: String?,
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("role")
        val role: Role?
) : Serializable {
    enum class Role {
        @SerializedName("member") MEMBER,
        @SerializedName("coach") COACH,
        @SerializedName("system") SYSTEM,
        UNKNOWN
    }
}
