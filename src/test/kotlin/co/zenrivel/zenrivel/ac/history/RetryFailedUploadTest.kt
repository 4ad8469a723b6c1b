package co.zenrivel.zenrivel.ac.history

import android.os.Looper
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.ixvetor.AsyncTestSupport
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An audio message recorded without a connection fails to upload after its retries; Home's Recent and History
 * offer it again, and History's "Try again" re-queues the upload, which reaches the coach once the connection is back.
 * WorkManager is instrumented so that its retry back-off runs on Robolectric's clock, which the test moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.work"])
class RetryFailedUploadTest {

    @Test
    fun aFailedUploadIsSentAgain() {
        val url = AppTestSupport.backend()
        val coach = AsyncTestSupport.coach("Dana Coach")
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member", "async_messaging", "timeline")))
        val conversation = AsyncTestSupport.conversation(coach, "Dana Coach", AppTestSupport.member().get("id").asInt)
        AsyncTestSupport.recordingDevice()
        val main = AppTestSupport.next(AppTestSupport.launch().get())
        AsyncTestSupport.tapTab(main, "Create")

        BackendStandIn.stop() // the connection drops
        AsyncTestSupport.recordAndSendAudio(main)
        AppTestSupport.waitUntil(what = "the upload to fail") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2)) // the upload's retries back off
            "Upload failed. Tap to retry." in AppTestSupport.texts(main)
        }
        // Home's Recent offers the failed message too; the member lets it be for now.
        AsyncTestSupport.tap(main, "Upload failed. Tap to retry.")
        AsyncTestSupport.tap(main, "Cancel")
        BackendStandIn.start(URI(url).port) // the connection is back
        AsyncTestSupport.tapTab(main, "History")
        AsyncTestSupport.tap(main, "Upload failed. Tap to retry.")
        AsyncTestSupport.tap(main, "Try again")

        AppTestSupport.waitUntil(what = "the audio message to reach Dana") { BackendStandIn.records("messages").isNotEmpty() }
        val audio = BackendStandIn.records("messages").single()
        assertTrue(audio.get("conversation_id").asLong == conversation && audio.get("attachment").asString.endsWith(".aac"))
    }

    @After fun endSession() = AppTestSupport.endSession()
}
