/*
 * Runs UploadWorker directly on a Room record of a pending audio upload to conversation 999, which
 * the backend refuses, so every run fails. The upload helper writes the record again under the
 * same id with a chosen attempt count, builds WorkerParameters by hand and calls doWork. The test
 * then checks the Result and the attempt count and failed flag the worker stores, starting once
 * from three earlier attempts and once from four.
 */
package co.zenrivel.zenrivel.ixvetor.model

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.entity.IxveTorArtifactEntity
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A failed upload is retried up to its fourth attempt; the fifth failure ends the work and marks the message failed. */
@RunWith(RobolectricTestRunner::class)
class UploadRetryLimitTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun failedUploadRetriesUntilTheFifthAttempt() = runBlocking(Dispatchers.IO) { // Room refuses the main thread
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Sixteen bytes, which matches the size given to the payload below.
        val file = File(context.cacheDir, "note.m4a").apply { writeBytes(ByteArray(16)) }
        val dao = RoomDbMigrator.persistentDatabase.artifactDao()
        // attemptsBefore is both the uploadAttempt stored in the record (the fifth UploadingState
        // argument) and the worker's run attempt count.
        suspend fun upload(attemptsBefore: Int): ListenableWorker.Result {
            val payload = ArtifactUploadPayload(Uri.fromFile(file), 16, 3, IxveTorViewData.ContentType.AUDIO, "audio/mp4", Participant.Role.MEMBER, null)
            // conversation 999 doesn't exist, so the backend refuses the upload
            dao.insertAll(IxveTorArtifactEntity("uploadingId:note", Date(), 999, true, IxveTorViewData.ContentType.AUDIO,
                UploadingState(999, 1, payload, Date(), attemptsBefore, false), null))
            // work-testing here is older than the WorkManager the app runs, so the worker is built as WorkManager builds it
            val executor = Executors.newSingleThreadExecutor()
            // The worker reads the record's id from the input key worker_parameters. The factory
            // returns null and both updaters throw, because this test calls doWork directly and
            // never uses them.
            return UploadWorker(context, WorkerParameters(UUID.randomUUID(), workDataOf("worker_parameters" to "uploadingId:note"), emptyList(),
                WorkerParameters.RuntimeExtras(), attemptsBefore, 0, executor, Dispatchers.IO, WorkManagerTaskExecutor(executor),
                object : WorkerFactory() { override fun createWorker(c: Context, name: String, p: WorkerParameters) = null },
                ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") })).doWork()
        }

        // Starting from three attempts, the failure asks for a retry and the message is not marked
        // failed.
        assertEquals(ListenableWorker.Result.retry(), upload(3))
        assertEquals(false, dao.getById("uploadingId:note").uploadingState!!.failed)
        // Starting from four, the failure raises uploadAttempt to 5, ends the work with Failure
        // and marks the message failed.
        assertTrue(upload(4) is ListenableWorker.Result.Failure)
        assertEquals(5, dao.getById("uploadingId:note").uploadingState!!.uploadAttempt)
        assertTrue(dao.getById("uploadingId:note").uploadingState!!.failed)
    }
}
