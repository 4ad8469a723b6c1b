/*
 * Deletes a pending or failed upload row in a launched coroutine, first recording an
 * ArtifactUploadDiscarded analytics event for it. The timeline flag picks which table is read and
 * deleted from. In the timeline table the event's conversation id comes from the row's upload
 * state, while in the older table it is a column of the row itself.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import analytics.mapToAnalytics
import analytics.track
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadDiscarded
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun IxveTorRepository.discardFailedUpload(coroutineScope: CoroutineScope, entityId: String) {
    coroutineScope.launch {
        if (featureProvider.isTimelineEnabled()) {
            // A timeline row without upload state has no conversation id to report. The event is
            // skipped and an UnexpectedNullObjectException is logged instead, but the row is still
            // deleted below.
            timelineArtifactDao.getById(entityId).let { entity ->
                entity.uploadingState?.let { uploadingState ->
                    analytics.track(
                        ArtifactUploadDiscarded(
                            type = entity.contentType.mapToAnalytics(),
                            conversationId = uploadingState.conversationId.toInt()
                        )
                    )
                } ?: ErrorLogger().logException(
                    "Unexpected Null Object",
                    UnexpectedNullObjectException("Unexpected Null Object").apply {
                        // drop the top frame from the reported trace
                        stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
                    },
                    false
                )
            }
            timelineArtifactDao.deleteById(entityId)
        } else {
            ixveTorArtifactDao.getById(entityId).let { artifactEntity ->
                analytics.track(
                    ArtifactUploadDiscarded(
                        type = artifactEntity.contentType.mapToAnalytics(),
                        conversationId = artifactEntity.conversationId.toInt()
                    )
                )
            }
            ixveTorArtifactDao.deleteById(entityId)
        }
    }
}
