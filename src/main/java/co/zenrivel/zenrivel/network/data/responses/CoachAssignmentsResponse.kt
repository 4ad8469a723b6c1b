/*
 * Holds a page of coach assignments together with its meta. The list key is mapped for both Gson
 * and kotlinx.serialization.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.CoachAssignment
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CoachAssignmentsResponse(
    @SerializedName("coach_assignments")
    @SerialName("coach_assignments")
    val assignments: List<CoachAssignment> = emptyList(),

    @SerializedName("meta")
    val meta: Meta
): Serializable
