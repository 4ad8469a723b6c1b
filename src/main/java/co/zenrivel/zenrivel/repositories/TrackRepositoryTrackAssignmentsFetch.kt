/*
 * Fetches the response at url and returns only its trackAssignments field.
 */
package co.zenrivel.zenrivel.repositories

internal suspend fun TrackRepository.fetchTrackAssignments(url: String) =
    trackAssignmentsApi.getTrackAssignments(url).trackAssignments
