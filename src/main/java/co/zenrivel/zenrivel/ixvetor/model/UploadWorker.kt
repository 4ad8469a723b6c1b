/*
 * Uploads one locally stored media artifact as a conversation message in a background job, then
 * brings the local artifact table in line with the server. The worker reads an artifact id from
 * its input data, loads the entity, and increments and saves its attempt counter. It builds
 * multipart parts for the file and an optional preview image, then sends them. After a successful
 * send it replaces the local entity with the server's artifacts, deletes the local files and
 * reports a completion event. On error it reports a failure event and either asks for a retry or,
 * at the attempt limit, saves the entity as failed.
 */
package co.zenrivel.zenrivel.ixvetor.model

import android.content.Context
import androidx.core.net.toFile
import androidx.room.withTransaction
import androidx.work.ForegroundInfo
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import analytics.Analytics2
import analytics.toArtifactType
import analytics.toRoleInConversation
import analytics.trackEvent
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadCompleted
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadFailed
import co.zenrivel.zenrivel.analytics.events.ArtifactUploadRetriesFailed
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.IxveTorApi
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import com.google.android.gms.internal.mlkit_vision_common.g3_2
import co.zenrivel.zenrivel.managers.NotificationHelper
import coroutines.AppCoroutines
import app.entity.IxveTorArtifactEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * WorkManager builds a new instance for each run, and its dependencies come from global holders,
 * so those must be set up before the first job starts.
 */
class UploadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Each worker instance creates its own API proxy from the shared Retrofit client.
     */
    private val coachingApi = NetworkClientHolder.getClient().retrofit.create(IxveTorApi::class.java)
    private val userRepository = ServiceLocator2.getService().userRepository
    private val database = RoomDbMigrator.persistentDatabase
    private val conversationRepository = ServiceLocator2.getService().ixveTorRepository
    private val artifactDao = database.artifactDao()
    private val dispatcher: CoroutineDispatcher = AppCoroutines.dispatcher()
    private val logger: ErrorLogger = ErrorLogger()
    private val analytics = Analytics2.analytics

    /**
     * Once the message is sent the job succeeds, even if the follow-up sync or file cleanup fails;
     * only a failed send leads to a retry or a failure.
     */
    override suspend fun doWork(): Result {
        val attemptStart = System.currentTimeMillis()
        var ixveTorEntity =
            try {
                // A missing key throws on the non-null assertion and, like any error from the
                // lookup, ends the job with failure and no retry.
                val artifactId = inputData.getString("worker_parameters")!!
                artifactDao.getById(artifactId)
            } catch (e: Exception) {
                logger.logException("UploadWorker: failed to parse WORKER_PARAMETERS", e)
                return Result.failure(workDataOf("error" to e.message))
            }

        // The counter is incremented and stored before sending, so a run that is killed midway
        // still counts toward the limit.
        ixveTorEntity = ixveTorEntity.incrementUploadAttempt()
        // Asserts that the entity has uploading state; without it the exception escapes doWork.
        val params = ixveTorEntity.uploadingState!!

        with(params.file) {
            val fileName = uri.lastPathSegment
            val videoFile = uri.toFile()
            // The MIME type may be null or unparsable, which gives a body with no content type.
            val fileBody = MultipartBody.Part.createFormData("message[attachment]", fileName,
                videoFile.asRequestBody(mimeType?.toMediaTypeOrNull()))

            val thumbnail = processMediaForThumbnail(this, analytics, appContext)

            // A null thumbnail means no preview part is passed to send.
            val thumbnailBody = thumbnail?.let { thumbnailFile ->
                MultipartBody.Part.createFormData("message[preview_image]",
                    thumbnailFile.name,
                    thumbnailFile.asRequestBody(
                        "image/jpeg".toMediaTypeOrNull()
                    ))
            }

            // Network and database work runs on the app dispatcher, while the file parts were
            // prepared on the worker's own context.
            return withContext(dispatcher) {
                try {
                    coachingApi.send(fileBody,
                        params.file.durationSeconds,
                        params.file.contextQuestion,
                        thumbnailBody,
                        params.conversationId)
                    // The message is sent: a failed sync is only logged, so it is not sent again.
                    try {
                    val currentUser = userRepository.getCurrentUserBlocking()
                    val conversation = conversationRepository.getConversation(params.conversationId)
                    // Reloads the conversation's artifacts, asking for page 1, and maps each one
                    // to an entity keyed with a remoteId prefix so server rows are kept apart from
                    // local ids.
                    val updatedArtifacts = coachingApi.getArtifactsForConversation(params.conversationId, 1, null).artifacts.map {
                        val view = IxveTorViewData(it, conversation, currentUser)
                        IxveTorArtifactEntity("remoteId:" + it.id, it.createdAt, it.conversation.id.toLong(), view.read, view.contentType, null, view)
                    }
                    // Deleting the local placeholder and inserting the server rows in one
                    // transaction means no reader sees the placeholder gone before its
                    // replacements exist.
                    database.withTransaction {
                        artifactDao.deleteById(ixveTorEntity.id)
                        updatedArtifacts.forEach { artifactDao.insertAll(it) }
                    }
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        logger.logException("UploadWorker: post-send sync failed", e, false)
                    }
                    // Cleanup errors are only logged, so a sent upload still succeeds.
                    try {
                        // Files are removed only after the send, since a retry would need them
                        // again.
                        params.file.uri.toFile().takeIf { it.exists() }?.delete()
                        thumbnail?.takeIf { it.exists() }?.delete()
                    } catch (e: Exception) {
                        logger.logException("UploadWorker: videoFile:${params.file.uri} thumbnail:${thumbnail?.absolutePath}", e, false)
                    }
                    // Total upload time is measured from the uploading state's creation time, so
                    // it spans all attempts and not just this one.
                    analytics.trackEvent(ArtifactUploadCompleted(
                        totalUploadTime = g3_2.f(System.currentTimeMillis() - params.createdAt!!.time),
                        size = params.file.length.toInt(),
                        duration = params.file.durationSeconds?.toDouble(),
                        type = params.file.contentType.toArtifactType(),
                        conversationId = params.conversationId.toInt(),
                        role = params.file.role.toRoleInConversation()))
                    Result.success()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.logException("UploadWorkerFailure", e)
                    // Falls back to a description with the file paths when the exception has no
                    // message.
                    val errorMessage = e.message ?: "$e - UploadWorker: videoFile:${params.file.uri} thumbnail:${thumbnail?.absolutePath}"
                    val elapsedSeconds = g3_2.f(System.currentTimeMillis() - attemptStart)
                    analytics.trackEvent(ArtifactUploadFailed(
                        failureTime = elapsedSeconds,
                        failureReason = errorMessage,
                        size = params.file.length.toInt(),
                        duration = params.file.durationSeconds?.toDouble(),
                        type = params.file.contentType.toArtifactType(),
                        conversationId = params.conversationId.toInt(),
                        role = params.file.role.toRoleInConversation(),
                        uploadAttemptNumber = params.uploadAttempt))
                    // Retry until the fifth attempt, then mark the upload as failed
                    if (params.uploadAttempt < 5) {
                        // Example: with a stored counter of 0, the first run is attempt 1.
                        // Attempts 1 through 4 retry, and a failure on attempt 5 takes the else
                        // branch.
                        Result.retry()
                    } else {
                        val elapsedSecondsFailed = g3_2.f(System.currentTimeMillis() - attemptStart)
                        analytics.trackEvent(ArtifactUploadRetriesFailed(
                            totalUploadTimeBeforeFailure = elapsedSecondsFailed,
                            size = params.file.length.toInt(),
                            duration = params.file.durationSeconds?.toDouble(),
                            type = params.file.contentType.toArtifactType(),
                            conversationId = params.conversationId.toInt(),
                            role = params.file.role.toRoleInConversation()))
                        // Saving failed = true marks the stored entity as given up, and the
                        // counter keeps its last value.
                        val updatedEntity = ixveTorEntity.withUploadingState(params.copy(failed = true))
                        database.withTransaction {
                            artifactDao.insertAll(updatedEntity)
                        }
                        Result.failure(workDataOf("error" to e.message))
                    }
                }
            }
        }
    }

    /**
     * Supplies the notification used when WorkManager runs this job in the foreground; the fixed
     * id 101 means every upload shares one notification slot.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationHelper.instanceLazy.value.createUploadNotification()
        return ForegroundInfo(101, notification)
    }

    /**
     * Returns the updated copy so doWork uses the same counter value that was stored; throws if
     * the entity has no uploading state.
     */
    private suspend fun IxveTorArtifactEntity.incrementUploadAttempt(): IxveTorArtifactEntity {
        val updatedEntity = this.withUploadingState(
            uploadingState = uploadingState!!.copy(uploadAttempt = uploadingState!!.uploadAttempt + 1)
        )
        database.withTransaction {
            artifactDao.insertAll(updatedEntity)
        }
        return updatedEntity
    }

}
