package co.zenrivel.zenrivel.messages

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport

/** What the chat job tests share: a signed-in member whose primary coach (who has no photo) may message them, and their conversation. */
internal object MessagesTestSupport {

    data class Chat(val me: Int, val coach: Int, val conversation: Int)

    /** Seeds the coach, signs in, assigns the coach and links the coach's conversation to the messages of the member's. */
    fun signInWithCoachConversation(): Chat {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"))).get("id").asInt
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        BackendStandIn.seed("coach_assignments", mapOf("coach_id" to coach, "role" to "primary", "ended" to false, "role_capabilities" to listOf("messaging")), me)
        val conversation = BackendStandIn.seed("conversations", mapOf("participant_ids" to listOf(me, coach), "user_id" to me)).get("id").asInt
        // The coach's conversation link leads to the messages of the conversation with the member.
        BackendStandIn.store.update(BackendStandIn.store.find("users", coach)!!, com.google.gson.JsonParser.parseString(
            """{"links": {"conversation": {"href": "${BackendStandIn.url}/conversations/$conversation/messages"}}}""").asJsonObject)
        return Chat(me, coach, conversation)
    }
}
