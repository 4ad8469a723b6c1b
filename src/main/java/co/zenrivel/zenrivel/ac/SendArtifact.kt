/*
 * Queues a new upload. It records an ArtifactSubmitted event, inserts a row with the upload state
 * attached, enqueues a background worker for the file, and after a short pause emits on
 * eventsFlow. The timeline flag chooses between the timeline table with
 * TimelineMessageArtifactUploadWorker and the older table with UploadWorker.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import analytics.mapToAnalytics
import analytics.track
import androidx.work.ExistingWorkPolicy
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.TimelineMessageArtifactUploadWorker
import co.zenrivel.zenrivel.ixvetor.model.UploadWorker
import co.zenrivel.zenrivel.ixvetor.model.UploadingState
import co.zenrivel.zenrivel.ixvetor.recording.ContextQuestionReferrer
import co.zenrivel.zenrivel.analytics.events.ArtifactSubmitted
import com.google.android.gms.internal.mlkit_vision_face_bundled.V5_2
import app.entity.IxveTorArtifactEntity
import app.entity.TimelineArtifactEntity
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import work.WorkRequestBuilder

internal suspend fun IxveTorRepository.sendArtifact(
    uploadPayload: ArtifactUploadPayload,
    conversationId: Long,
    contextQuestionReferrer: ContextQuestionReferrer?,
    memberId: Int
) {
    val durationSeconds = uploadPayload.durationSeconds?.toInt()
    val contentSize = uploadPayload.length.toInt()

    analytics.track(
        ArtifactSubmitted(
            duration = durationSeconds,
            size = contentSize,
            type = uploadPayload.contentType.mapToAnalytics(),
            conversationId = conversationId.toInt(),
            retryAfterFailure = false,
            contextQuestionsQuestion = contextQuestionReferrer?.contextQuestion,
            xrayId = contextQuestionReferrer?.xrayId
        )
    )

    val createdAt = DateTime.now().toDate()
    // The row id and the unique work name both come from the content uri. Sending the same uri
    // again therefore reuses the work name and, under APPEND_OR_REPLACE, chains after any
    // unfinished upload already queued under it.
    val entityId = "uploadingId:${uploadPayload.uri}"

    // uploadAttempt starts at zero and failed at false, the same values retryFailedUpload
    // restores. The conversation id is kept here because the timeline row built below is given
    // none of its own.
    val uploadingState = UploadingState(
        conversationId = conversationId,
        memberId = memberId,
        file = uploadPayload,
        createdAt = createdAt,
        uploadAttempt = 0,
        failed = false
    )

    if (featureProvider.isTimelineEnabled()) {
        TimelineArtifactEntity(
            id = entityId,
            createdAt = createdAt,
            memberId = memberId,
            read = true,
            isMine = true,
            contentType = IxveTorViewData.ContentType.VIDEO,
            uploadingState = uploadingState
        ).let { timelineArtifactDao.insertArtifacts(it) }

        val uploadRequest = V5_2.a(WorkRequestBuilder(TimelineMessageArtifactUploadWorker::class.java), entityId)
        workManager.enqueueUniqueWork(entityId, ExistingWorkPolicy.APPEND_OR_REPLACE, uploadRequest)
    } else {
        IxveTorArtifactEntity(
            id = entityId,
            createdAt = createdAt,
            conversationId = conversationId,
            read = true,
            contentType = IxveTorViewData.ContentType.VIDEO,
            uploadingState = uploadingState,
            artifactViewData = null
        ).let { ixveTorArtifactDao.insertAll(it) }

        val uploadRequest = V5_2.a(WorkRequestBuilder(UploadWorker::class.java), entityId)
        workManager.enqueueUniqueWork(entityId, ExistingWorkPolicy.APPEND_OR_REPLACE, uploadRequest)
    }

    // Callers suspend for 500 ms after the insert and enqueue have been issued, and only then is
    // eventsFlow signalled.
    delay(500)
    eventsFlow.emit(Unit)
}
