package co.zenrivel.zenrivel.messages

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.LaunchMessages
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.navigate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G2: the chat with the coach shows the conversation's messages, marks the coach's message read and sends the member's answer. */
@RunWith(RobolectricTestRunner::class)
class CoachChatTest {

    @Test
    fun chatShowsAndReadsTheCoachsMessages() {
        val (me, coach, conversation) = MessagesTestSupport.signInWithCoachConversation()
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me,
            "body" to "How did the week go?", "read_by_recipient" to false, "created_at" to backend.BackendStore.now()))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment

        home.navigate(LaunchMessages(coach))

        AppTestSupport.waitUntil(what = "the coach's message") { AppTestSupport.texts(main).containsAll(listOf("Casey Coach", "How did the week go?")) }
        AppTestSupport.waitUntil(what = "the message marked read") { BackendStandIn.records("messages").single().get("read_by_recipient").asBoolean }

        // The member answers: the send arrow, labelled Send, takes the typed text to the coach.
        main.findViewById<EditText>(R.id.txMessage).setText("It went well")
        val labelled = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Send", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        labelled.single().press()
        AppTestSupport.waitUntil(what = "the answer sent") { BackendStandIn.records("messages").any { it.get("body")?.asString == "It went well" } }
        assertEquals(listOf(me, coach), BackendStandIn.records("messages").last().let { listOf(it.get("sender_id").asInt, it.get("recipient_id").asInt) })
        AppTestSupport.waitUntil(what = "the answer in the chat") { "It went well" in AppTestSupport.texts(main) }
    }
}
