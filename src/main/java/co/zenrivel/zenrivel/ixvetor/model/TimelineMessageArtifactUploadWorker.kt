/*
 * Uploads one stored timeline artifact as a multipart message through the IxveTor API, as a
 * WorkManager background job. doWork looks up the artifact by the id passed in its input data,
 * saves a higher attempt count, builds the file part and an optional JPEG preview part, then sends
 * both with the conversation id. On success it deletes the local files and the stored artifact and
 * tracks completion. On failure it tracks the error and either asks WorkManager to retry or, once
 * the attempt limit is reached, saves the artifact as failed. The database row carries state
 * between runs, so each retry reads the count the previous run wrote.
 */
package co.zenrivel.zenrivel.ixvetor.model

import android.content.Context
import analytics.Analytics2
import analytics.toArtifactType
import analytics.toRoleInConversation
import analytics.track
import androidx.core.net.toFile
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadCompleted
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadFailed
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadRetriesFailed
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.IxveTorApi
import co.zenrivel.zenrivel.managers.NotificationHelper
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import app.entity.TimelineArtifactEntity
import coroutines.AppCoroutines
import com.google.android.gms.internal.mlkit_vision_common.g3_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each run handles exactly one artifact, identified by the "worker_parameters" string in its input
 * data.
 */
class TimelineMessageArtifactUploadWorker(val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Retrofit service built when the worker is constructed, so each worker instance gets its own
     * proxy.
     */
    private val coachingApi =
        NetworkClientHolder.getClient().retrofit.create(IxveTorApi::class.java)

    private val ixveTorRepository = ServiceLocator2.getService().ixveTorRepository

    /**
     * The same database serves both the DAO and withTransaction, so the DAO's writes below run
     * inside its transactions.
     */
    private val database = RoomDbMigrator.persistentDatabase
    private val timelineArtifactDao = database.timelineArtifactDao()

    private val ioDispatcher = AppCoroutines.ioDispatcher()
    private val logger = ErrorLogger()

    private val analytics = Analytics2.analytics

    /**
     * Supplies the notification that WorkManager shows when this work runs in the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationHelper.instanceLazy.value.createUploadNotification()
        return ForegroundInfo(101, notification, 0)
    }

    override suspend fun doWork(): Result {
        val startTime = System.currentTimeMillis()

        // Any failure to read the id or load the row ends the work with Result.failure, without a
        // retry, because there is no artifact to retry with.
        var timelineArtifact = try {
            val workObjectString = inputData.getString("worker_parameters")!!
            timelineArtifactDao.getById(workObjectString)
        } catch (e: Exception) {
            logger.logException(
                "TimelineMessageArtifactUploadWorker: failed to parse WORKER_PARAMETERS",
                e
            )
            return Result.failure(workDataOf("error" to e.message))
        }

        // The new count is written to the database before sending, so a run that is killed
        // mid-upload still counts toward the limit.
        timelineArtifact = incrementUploadAttempt(timelineArtifact)
        val uploadingState = timelineArtifact.uploadingState!!

        val filePart = uploadingState.file
        val mediaName = filePart.uri.lastPathSegment
        val mediaFile = filePart.uri.toFile()
        val mimeType = filePart.mimeType

        // The file goes in the form field "message[attachment]", named after the URI's last path
        // segment; a null or unparseable MIME type gives a body with no content type.
        val multiPart = MultipartBody.Part.createFormData(
            "message[attachment]",
            mediaName,
            mediaFile.asRequestBody(mimeType?.toMediaTypeOrNull())
        )

        var thumbnailMultiPart: MultipartBody.Part? = null
        // When processMediaForThumbnail returns null, no preview part is sent and
        // thumbnailMultiPart stays null.
        val thumbnail = processMediaForThumbnail(filePart, analytics, appContext)
            ?.also {
                thumbnailMultiPart = MultipartBody.Part.createFormData(
                    "message[preview_image]",
                    it.name,
                    it.asRequestBody("image/jpeg".toMediaTypeOrNull())
                )
            }

        // The network call, the file cleanup and the database writes all run on the I/O
        // dispatcher.
        return withContext(ioDispatcher) {
            try {
                coachingApi.send(
                    multiPart,
                    filePart.durationSeconds,
                    filePart.contextQuestion,
                    thumbnailMultiPart,
                    uploadingState.conversationId
                )

                // Cleanup errors are only logged: the message is already sent, and a retry here
                // would send it again.
                try {
                    val videoFile = filePart.uri.toFile()

                    if (videoFile.exists()) {
                        videoFile.delete()
                    }

                    if (thumbnail?.exists() == true) {
                        thumbnail.delete()
                    }
                } catch (e: Exception) {
                    logger.logException(
                        "TimelineMessageArtifactUploadWorker: " +
                                "videoFile:${filePart.uri} thumbnail:${thumbnail?.absolutePath}", e, false
                    )
                }

                // The same rule applies to clearing view models, deleting the row and tracking: a
                // failure is logged and the work still returns success.
                try {
                ixveTorRepository.clearViewModels()
                database.withTransaction {
                    timelineArtifactDao.deleteById(timelineArtifact.id)
                }
                // totalUploadTime counts from the artifact's createdAt, so it spans every attempt.
                // The failure timings count only from this run's startTime.
                analytics.track(
                    ArtifactUploadCompleted(
                        totalUploadTime = g3_2.f(System.currentTimeMillis() - uploadingState.createdAt!!.time),
                        size = filePart.length.toInt(),
                        duration = filePart.durationSeconds?.toDouble(),
                        type = filePart.contentType.toArtifactType(),
                        conversationId = uploadingState.conversationId.toInt(),
                        role = filePart.role.toRoleInConversation(),
                    )
                )
                } catch (e: Exception) {
                    logger.logException("TimelineMessageArtifactUploadWorker: post-send step failed", e, false)
                }
                Result.success()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logException("TimelineMessageArtifactUploadWorkerFailure", e)
                // When the exception has no message, the reason falls back to its toString plus
                // the file URI and thumbnail path.
                val failureReason = e.message ?: "${e} - TimelineMessageArtifactUploadWorkerFailure: " +
                        "videoFile:${filePart.uri} thumbnail:${thumbnail?.absolutePath}"
                analytics.track(
                    ArtifactUploadFailed(
                        failureTime = g3_2.f(System.currentTimeMillis() - startTime),
                        failureReason = failureReason,
                        size = filePart.length.toInt(),
                        duration = filePart.durationSeconds?.toDouble(),
                        type = filePart.contentType.toArtifactType(),
                        conversationId = uploadingState.conversationId.toInt(),
                        role = filePart.role.toRoleInConversation(),
                        uploadAttemptNumber = uploadingState.uploadAttempt,
                    )
                )
                // uploadAttempt already includes this run. If the stored count starts at 0, the
                // first run records 1, failures at 1 to 4 retry, and the failure at 5 stops.
                val maxUploadAttempts = 5
                // Retry until the attempt limit is reached, then mark the upload as failed
                if (uploadingState.uploadAttempt < maxUploadAttempts) {
                    Result.retry()
                } else {
                    analytics.track(
                        ArtifactUploadRetriesFailed(
                            totalUploadTimeBeforeFailure = g3_2.f(System.currentTimeMillis() - startTime),
                            size = filePart.length.toInt(),
                            duration = filePart.durationSeconds?.toDouble(),
                            type = filePart.contentType.toArtifactType(),
                            conversationId = uploadingState.conversationId.toInt(),
                            role = filePart.role.toRoleInConversation(),
                        )
                    )
                    // The row is kept and marked failed = true instead of deleted; the copy keeps
                    // the artifact's id.
                    database.withTransaction {
                        timelineArtifactDao.insertArtifacts(
                            timelineArtifact.copy(
                                uploadingState = uploadingState.copy(
                                    failed = true
                                )
                            )
                        )
                    }
                    Result.failure(workDataOf("error" to e.message))
                }
            }
        }
    }

    /**
     * Returns a copy with uploadAttempt one higher and saves it in a transaction. Callers must use
     * the returned entity, because the argument still holds the old count. Requires a non-null
     * uploadingState.
     */
    private suspend fun incrementUploadAttempt(timelineArtifact: TimelineArtifactEntity): TimelineArtifactEntity {
        val uploadingState = timelineArtifact.uploadingState!!
        val newTimelineArtifact =
            timelineArtifact.copy(
                uploadingState =
                uploadingState.copy(uploadAttempt = uploadingState.uploadAttempt + 1)
            )
        database.withTransaction {
            timelineArtifactDao.insertArtifacts(newTimelineArtifact)
        }
        return newTimelineArtifact
    }
}
