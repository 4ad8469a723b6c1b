/*
 * Supplies, per url, either a RoomResultManager that fetches track assignments or a Room flow
 * observing the stored ones. Argument order picks the mode: (repository, url) gives 1, (url,
 * repository) gives 0. Mode 0 nests a mode-1 supplier for the same url as its stored source.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import co.zenrivel.zenrivel.shared.response.RoomResultManager

class TrackAssignmentsSupplier private constructor(
    val mode: Int,
    val repository: TrackRepository,
    val url: String,
) : () -> Any {

    constructor(repository: TrackRepository, url: String) : this(1, repository, url)

    constructor(url: String, repository: TrackRepository) : this(0, repository, url)

    // Mode 0 builds the response manager, any other mode observes the stored assignments.
    override operator fun invoke(): Any {
        return when (mode) {
            // Putting the url in the manager's name keeps managers for different urls apart.
            0 -> RoomResultManager<List<TrackAssignment>>(
                { repository.fetchTrackAssignments(url) },
                TrackAssignmentsSupplier(repository, url),
                UrlScopedPersister(repository, url, 3),
                "GetTrackAssignmentsObs:$url",
                repository.applicationScope,
                repository.dataLoader,
                repository.appUtils,
            )
            else -> {
                val trackAssignmentDao = repository.trackAssignmentDao
                // Room re-runs SwitchLambda whenever the trackassignmentsentity table changes.
                MappedFlow(
                    androidx.room.coroutines.createFlow(
                        trackAssignmentDao.database,
                        false,
                        arrayOf<String>("trackassignmentsentity"),
                        SwitchLambda(url, trackAssignmentDao)
                    ),
                    5
                )
            }
        }
    }
}
