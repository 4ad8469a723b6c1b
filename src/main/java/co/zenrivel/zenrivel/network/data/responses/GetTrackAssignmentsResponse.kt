/*
 * Holds track assignments that Gson reads from the JSON key track_assignments; the list has no
 * default value.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.TrackAssignment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetTrackAssignmentsResponse(
    @SerializedName("track_assignments")
    val trackAssignments: List<TrackAssignment>
) : Serializable
