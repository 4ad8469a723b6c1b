package co.zenrivel.zenrivel.ixvetor.message

import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.ixvetor.AsyncTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H3: a coach's audio message opened from its link shows its audio page, then a page for its X-ray's context question. */
@RunWith(RobolectricTestRunner::class)
class IxveTorMessageTest {

    @Test
    fun coachAudioMessageShowsItsContextQuestion() {
        val url = AppTestSupport.backend()
        val coach = AsyncTestSupport.coach("Dana Coach")
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member", "async_messaging")))
        val me = AppTestSupport.member().get("id").asInt
        val conversation = AsyncTestSupport.conversation(coach, "Dana Coach", me)
        val recording = BackendStandIn.store.upload("note.aac", "audio/aac", ByteArray(2048) { 7 })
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
    }

    @After fun endSession() = AppTestSupport.endSession()
}
