/*
 * Reads stored JSON back into track assignments with the shared Gson instance.
 */
package assignments

import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.repositories.persistence.converters.`TrackAssignmentsConverter$jsonToTrackAssignment$listType$1`

/** Reads the track assignments a row keeps as JSON. */
class AssignmentConverter {
    /**
     * The generic list type comes from the helper class's type, since List alone would lose its
     * element type to erasure.
     */
    fun jsonToTrackAssignment(json: String): List<TrackAssignment> =
        GsonProvider.gson().fromJson(json, `TrackAssignmentsConverter$jsonToTrackAssignment$listType$1`().type)
}
