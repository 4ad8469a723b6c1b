package co.zenrivel.zenrivel.ixvetor.recording

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.AsyncTestSupport
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A member taps Create on the main screen, picks a coach in its sheet and sends the coach a text message, stops a video
 * right after starting it, records an audio message and discards it on leaving, then records and sends one; each sent one
 * leaves the recording screen for the main screen and reaches the coach.
 */
@RunWith(RobolectricTestRunner::class)
class IxveTorRecordingTest {

    @Test
    fun memberSendsATextAndAnAudioMessage() {
        AppTestSupport.backend()
        val dana = AsyncTestSupport.coach("Dana Coach")
        val lee = AsyncTestSupport.coach("Lee Coach")
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member", "async_messaging")))
        val me = AppTestSupport.member().get("id").asInt
        val withDana = AsyncTestSupport.conversation(dana, "Dana Coach", me)
        val withLee = AsyncTestSupport.conversation(lee, "Lee Coach", me)
        AsyncTestSupport.recordingDevice()
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AsyncTestSupport.tapTab(main, "Create")
        AppTestSupport.waitUntil(what = "the create sheet") { AsyncTestSupport.shown(main, "Choose a coach") != null }
        AsyncTestSupport.tap(main, "Lee Coach")
        AsyncTestSupport.tap(main, "Text")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the page slides in
        field(main).setText("This week went well")
        AsyncTestSupport.tap(main, "Send")

        AppTestSupport.waitUntil(what = "the text message to reach Lee") { BackendStandIn.records("messages").isNotEmpty() }
        val text = BackendStandIn.records("messages").single()
        assertEquals(listOf("This week went well", lee, withLee.toInt()),
            listOf(text.get("body").asString, text.get("recipient_id").asInt, text.get("conversation_id").asInt))
        backOnTheMainScreen(main)

        // The video page opens first: a video stopped before the camera reports its start leaves nothing, and recording is offered again.
        AsyncTestSupport.tapTab(main, "Create")
        AsyncTestSupport.tap(main, "Dana Coach")
        AsyncTestSupport.tap(main, "Start recording")
        AsyncTestSupport.tap(main, "Stop recording")
        AppTestSupport.waitUntil(what = "recording offered again") { AsyncTestSupport.shown(main, "Start recording") != null }
        // Closing with a recording in hand asks first: Stay keeps it, Discard and leave deletes it and sends nothing.
        val discarded = AsyncTestSupport.recordAudio(main)
        fun closeAndAnswer(answer: String) {
            AsyncTestSupport.tap(main, "Close")
            AppTestSupport.waitUntil(what = "the discard question") { AsyncTestSupport.shown(main, "Discard your recording and leave?") != null }
            AsyncTestSupport.tap(main, answer)
        }
        closeAndAnswer("Stay")
        AppTestSupport.waitUntil(what = "the recording kept") {
            AsyncTestSupport.shown(main, "Discard your recording and leave?") == null && AsyncTestSupport.shown(main, "Send") != null
        }
        closeAndAnswer("Discard and leave")
        backOnTheMainScreen(main)
        AppTestSupport.waitUntil(what = "the recording deleted") { !discarded.exists() }
        assertEquals(1, BackendStandIn.records("messages").size)

        AsyncTestSupport.tapTab(main, "Create")
        AsyncTestSupport.tap(main, "Dana Coach")
        AsyncTestSupport.recordAndSendAudio(main)

        AppTestSupport.waitUntil(what = "the audio message to reach Dana") { BackendStandIn.records("messages").size == 2 }
        val audio = BackendStandIn.records("messages").last()
        assertEquals(listOf(dana, withDana.toInt()), listOf(audio.get("recipient_id").asInt, audio.get("conversation_id").asInt))
        assertTrue(audio.get("attachment").asString.endsWith(".aac"))
        backOnTheMainScreen(main)
    }

    private fun backOnTheMainScreen(activity: Activity) = AppTestSupport.waitUntil(what = "the main screen again") {
        AsyncTestSupport.shown(activity, "Explore") != null && AsyncTestSupport.shown(activity, "Audio") == null
    }

    private fun field(activity: Activity): EditText {
        var field: EditText? = null
        AppTestSupport.waitUntil(what = "the message field") {
            field = activity.window.decorView.findViewById<EditText>(R.id.editText)?.takeIf { it.isShown }; field != null
        }
        return field!!
    }

    @After fun endSession() = AppTestSupport.endSession()
}
