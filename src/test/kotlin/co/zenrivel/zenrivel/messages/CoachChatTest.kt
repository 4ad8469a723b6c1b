package co.zenrivel.zenrivel.messages

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchMessages
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.navigate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G2: the chat with the coach shows the conversation's messages and marks the coach's message read. */
@RunWith(RobolectricTestRunner::class)
class CoachChatTest {

    @Test
    fun chatShowsAndReadsTheCoachsMessages() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"))).get("id").asInt
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        val conversation = BackendStandIn.seed("conversations", mapOf("participant_ids" to listOf(me, coach), "user_id" to me)).get("id").asInt
        // The coach's conversation link leads to the messages of the conversation with the member.
        BackendStandIn.store.update(BackendStandIn.store.find("users", coach)!!, com.google.gson.JsonParser.parseString(
            """{"links": {"conversation": {"href": "${BackendStandIn.url}/conversations/$conversation/messages"}}}""").asJsonObject)
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me,
            "body" to "How did the week go?", "read_by_recipient" to false, "created_at" to backend.BackendStore.now()))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val home = main.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as MainFragment

        home.navigate(LaunchMessages(coach))

        AppTestSupport.waitUntil(what = "the coach's message") { AppTestSupport.texts(main).containsAll(listOf("Casey Coach", "How did the week go?")) }
        AppTestSupport.waitUntil(what = "the message marked read") { BackendStandIn.records("messages").single().get("read_by_recipient").asBoolean }
    }
}
