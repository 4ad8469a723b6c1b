package co.zenrivel.zenrivel.messages

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The conversation's link opens the chat with a coach without a photo; it shows the conversation's messages, marks the coach's message read and sends the member's answer. */
@RunWith(RobolectricTestRunner::class)
class CoachChatTest {

    @Test
    fun chatShowsAndReadsTheCoachsMessages() {
        val (me, coach, conversation) = MessagesTestSupport.signInWithCoachConversation()
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me,
            "body" to "How did the week go?", "read_by_recipient" to false, "created_at" to backend.BackendStore.now()))
        // The conversation's link opens the chat, titled with the coach, who never uploaded a photo.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenrivel://member/messages_view?conversation_id=$conversation"))
        val main = AppTestSupport.next(AppTestSupport.launch(link).get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the coach's message") { AppTestSupport.texts(main).containsAll(listOf("Casey Coach", "How did the week go?")) }
        AppTestSupport.waitUntil(what = "the message marked read") { BackendStandIn.records("messages").single().get("read_by_recipient").asBoolean }

        // The member answers: the Send button takes the typed text to the coach.
        main.findViewById<EditText>(R.id.txMessage).setText("It went well")
        val labelled = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Send", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        labelled.single().press()
        AppTestSupport.waitUntil(what = "the answer sent") { BackendStandIn.records("messages").any { it.get("body")?.asString == "It went well" } }
        assertEquals(listOf(me, coach), BackendStandIn.records("messages").last().let { listOf(it.get("sender_id").asInt, it.get("recipient_id").asInt) })
        AppTestSupport.waitUntil(what = "the answer in the chat") { "It went well" in AppTestSupport.texts(main) }
    }
}
