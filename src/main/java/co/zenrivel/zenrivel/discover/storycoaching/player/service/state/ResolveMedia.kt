/*
 * Looks up a story coaching resource, maps it to MediaData, and reports either success or a
 * loading error to the state machine on the main dispatcher.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.service.state

import co.zenrivel.zenrivel.utils.rethrowCancellation
import kotlinx.coroutines.withContext

suspend fun resolveMedia(mediaManager: MediaManager, mediaId: String) {
  try {
    // The id must parse as an Int, so "abc" throws NumberFormatException. A missing resource
    // throws from the !! check. Both are caught below and reported as PlayerLoadingError.
    val resource = mediaManager.cache().getStoryCoachingResource(mediaId.toInt())!!
    val mediaData =
      MediaData(
        mediaId,
        resource.storyCoachingDto.title,
        resource.storyCoachingDto.audioUrl,
        resource.storyCoachingDto.imageUrl,
        resource.storyCoachingDto.duration,
        resource.storyCoachingPlayback.lastPlayedLocation
      )
    // Because this runs inside the try, an exception thrown by the machine while handling success
    // is also reported as PlayerLoadingError.
    withContext(mediaManager.mainDispatcher) {
      mediaManager.audioPlayerStateMachine.handleAction(
        AudioPlayerStateMachine.Action.MediaMetaDataLoadingComplete(mediaData)
      )
    }
  } catch (exception: Exception) {
    exception.rethrowCancellation()
    withContext(mediaManager.mainDispatcher) {
      mediaManager.audioPlayerStateMachine.handleAction(AudioPlayerStateMachine.Action.PlayerLoadingError)
    }
  }
}
