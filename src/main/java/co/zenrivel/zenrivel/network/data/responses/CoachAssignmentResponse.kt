/*
 * Holds one coach assignment, which Gson reads from the JSON object under the key
 * "coach_assignment".
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.CoachAssignment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CoachAssignmentResponse(
    @SerializedName("coach_assignment")
    val assignment: CoachAssignment
) :Serializable
