package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A set of coaches recommended for one role. status and role are kept as the API's strings and
 * read as enums.
 */
data class CoachRecommendationSet(
    @SerializedName("status") private val _status: String?,
    @SerializedName("coach_recommendations") val coachRecommendation: List<CoachRecommendation>,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("role") private val _role: String? = null
) : Serializable {
    val status: Status
        get() = Status.entries.firstOrNull { it.dtoValue == _status } ?: Status.PENDING

    val role: Role
        get() = Role.fromValue(_role)

    enum class Status(val dtoValue: String) {
        PENDING("pending"),
        COMPLETE("complete"),
    }
}
