package co.zenrivel.zenrivel.ixvetor.message

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ac.player.IxveTorAudioFragment
import co.zenrivel.zenrivel.ixvetor.AsyncTestSupport
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A coach's audio message opened from its link shows its audio page, which plays and pauses on the play button, then a
 * page for its X-ray's context question; a link to a message that is gone shows the error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class IxveTorMessageTest {

    @Test
    fun coachAudioMessagePlaysAndShowsItsContextQuestion() {
        val url = AppTestSupport.backend()
        val coach = AsyncTestSupport.coach("Dana Coach")
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member", "async_messaging")))
        val me = AppTestSupport.member().get("id").asInt
        val conversation = AsyncTestSupport.conversation(coach, "Dana Coach", me)
        val recording = BackendStandIn.store.upload("note.mp3", "audio/mpeg", silence(seconds = 60))
        val message = BackendStandIn.seed("messages", mapOf(
            "conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me, "read_by_recipient" to false,
            "body" to null, "attachment" to recording, "attachment_duration_seconds" to 42, "created_at" to "2026-01-06T10:00:00.000Z",
            "xrays" to listOf(mapOf("id" to 7, "prompt_key" to "context-questions", "viewed" to false,
                "xray" to mapOf("context_questions" to listOf("What felt hardest?")))),
        )).get("id").asLong
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$url/member/messages_view?conversation_id=$conversation&message_id=$message"))
        val main = AppTestSupport.next(AppTestSupport.launch(link).get())

        AppTestSupport.waitUntil(what = "the context question") { "What felt hardest?" in AppTestSupport.texts(main) }
        AppTestSupport.waitUntil(what = "the message to be marked read") {
            BackendStandIn.records("messages").single().get("read_by_recipient").asBoolean
        }

        // The audio page plays as it opens; its play button over the coach's picture pauses it, then plays it again.
        val page = AsyncTestSupport.fragment<IxveTorAudioFragment>(main)
        val toggle = page.requireView().findViewById<PlayToggleButton>(R.id.playToggle)
        fun plays(playing: Boolean) = AppTestSupport.waitUntil(what = if (playing) "the audio to play" else "the audio to pause") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) // the player's own thread works by the clock
            page.model.player.isPlaying == playing && toggle.isShown &&
                toggle.state == if (playing) PlayToggleButton.State.PLAYING else PlayToggleButton.State.PAUSED
        }
        plays(true)
        AsyncTestSupport.tap(main, "Play or pause")
        plays(false)
        AsyncTestSupport.tap(main, "Play or pause")
        plays(true)
    }

    @Test
    fun aMissingMessageShowsAnError() { // JUnit's default order runs this after the test above, which it would otherwise disturb
        val url = AppTestSupport.backend()
        val coach = AsyncTestSupport.coach("Dana Coach")
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member", "async_messaging")))
        val conversation = AsyncTestSupport.conversation(coach, "Dana Coach", AppTestSupport.member().get("id").asInt)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$url/member/messages_view?conversation_id=$conversation&message_id=99"))
        val main = AppTestSupport.next(AppTestSupport.launch(link).get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the error dialog") {
            (main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG") as GenericDialog?)?.view?.isShown == true
        }
        val dialog = main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG")!!.requireView()
        assertTrue("Something went wrong" in AppTestSupport.texts(dialog))
        dialog.findViewById<View>(R.id.generic_dialog_secondary_button).press()
        AppTestSupport.waitUntil(what = "the dialog to close") { main.supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG") == null }
    }

    /**
     * [seconds] of silent MPEG audio (32 kbit/s at 32 kHz, mono). No decoder here takes it, so the player times it by its own
     * clock, which moves as the test's clock does (Robolectric's speaker would take decoded sound all at once).
     */
    private fun silence(seconds: Int): ByteArray {
        val frame = ByteArray(144).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x18; it[3] = 0xC0.toByte() }
        return (1..seconds * 32000 / 1152).flatMap { frame.asList() }.toByteArray()
    }

    @After fun endSession() = AppTestSupport.endSession()
}
