/*
 * Restarts a failed upload from a launched coroutine. The timeline flag picks the table and the
 * worker class. Either branch reads the row, records an ArtifactSubmitted event marked as a retry,
 * writes the row back with its attempt counter at zero and the failed flag cleared, and enqueues
 * upload work named after the row id. That is the same name sendArtifact uses, so under
 * APPEND_OR_REPLACE the retry chains after any unfinished work for the row, or replaces a chain
 * that has failed or been cancelled.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import analytics.mapToAnalytics
import analytics.track
import androidx.work.ExistingWorkPolicy
import co.zenrivel.zenrivel.ixvetor.model.TimelineMessageArtifactUploadWorker
import co.zenrivel.zenrivel.ixvetor.model.UploadWorker
import co.zenrivel.zenrivel.ixvetor.model.withUploadingState
import co.zenrivel.zenrivel.analytics.events.ArtifactSubmitted
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import com.google.android.gms.internal.mlkit_vision_face_bundled.V5_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import work.WorkRequestBuilder

/**
 * The expression body returns the launched Job, so callers can join or cancel the retry.
 */
internal fun IxveTorRepository.retryFailedUpload(coroutineScope: CoroutineScope, entityId: String) =
    coroutineScope.launch {
        if (featureProvider.isTimelineEnabled()) {
            // A row with no upload state cannot be retried. The analytics event is skipped and an
            // UnexpectedNullObjectException is logged; the rewrite below then reports the problem
            // again and leaves the coroutine without writing or enqueueing anything.
            timelineArtifactDao.getById(entityId).let { entity ->
                entity.uploadingState?.let { uploadingState ->
                    val payload = uploadingState.file

                    val durationSeconds = payload.durationSeconds?.toInt()
                    val contentSize = payload.length.toInt()

                    // uploadingState.conversationId holds the conversation id set by sendArtifact, so this
                    // path reports the same coach id as the one below.
                    analytics.track(
                        ArtifactSubmitted(
                            duration = durationSeconds,
                            size = contentSize,
                            type = entity.contentType.mapToAnalytics(),
                            conversationId = uploadingState.conversationId.toInt(),
                            retryAfterFailure = true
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

                // copy keeps the file, conversation, member and creation time and resets only
                // uploadAttempt and failed, back to the values sendArtifact starts with. The row
                // is written before the work is enqueued, so the reset state is stored by the time
                // the worker is queued.
                entity.withUploadingState(
                    entity.uploadingState?.copy(uploadAttempt = 0, failed = false)
                        ?: run {
                            ResponseDefaults.defaults.handleError(
                                message = "Unexpected Null Object",
                                throwable = UnexpectedNullObjectException("Unexpected Null Object").apply {
                                    // drop the top frame from the reported trace
                                    stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
                                }
                            )
                            // return@launch leaves the whole coroutine from inside run, so neither
                            // the write nor the enqueue happens for this row.
                            return@launch
                        }
                ).let { timelineArtifactDao.insertArtifacts(it) }

                val uploadRequest = V5_2.a(WorkRequestBuilder(TimelineMessageArtifactUploadWorker::class.java), entity.id)
                workManager.enqueueUniqueWork(entity.id, ExistingWorkPolicy.APPEND_OR_REPLACE, uploadRequest)
            }

        } else {
            // Mirrors the timeline branch, except the analytics conversation id comes from the
            // row's own column and the work runs on UploadWorker.
            ixveTorArtifactDao.getById(entityId).let { artifactEntity ->
                artifactEntity.uploadingState?.let { uploadingState ->
                    val payload = uploadingState.file

                    val durationSeconds = payload.durationSeconds?.toInt()
                    val contentSize = payload.length.toInt()

                    analytics.track(
                        ArtifactSubmitted(
                            duration = durationSeconds,
                            size = contentSize,
                            type = artifactEntity.contentType.mapToAnalytics(),
                            conversationId = artifactEntity.conversationId.toInt(),
                            retryAfterFailure = true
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

                artifactEntity.withUploadingState(
                    artifactEntity.uploadingState?.copy(uploadAttempt = 0, failed = false)
                        ?: run {
                            ResponseDefaults.defaults.handleError(
                                message = "Unexpected Null Object",
                                throwable = UnexpectedNullObjectException("Unexpected Null Object").apply {
                                    // drop the top frame from the reported trace
                                    stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
                                }
                            )
                            return@launch
                        }
                ).let { ixveTorArtifactDao.insertAll(it) }

                val uploadRequest = V5_2.a(WorkRequestBuilder(UploadWorker::class.java), artifactEntity.id)
                workManager.enqueueUniqueWork(artifactEntity.id, ExistingWorkPolicy.APPEND_OR_REPLACE, uploadRequest)
            }
        }
    }
