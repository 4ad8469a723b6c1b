package co.zenrivel.zenrivel.ixvetor.recording

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H2: a member writes a text message in the recording screen's model; it is sent into the conversation, to the coach. */
@RunWith(RobolectricTestRunner::class)
class IxveTorTextMessageTest {

    @Test
    fun textMessageIsSentToTheCoach() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Dana Coach", "roles" to listOf("coach"))).get("id").asInt
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        val conversation = BackendStandIn.seed("conversations", mapOf(
            "type" to "one_to_one_coaching_conversation", "closed" to false, "supports_rich_media" to true,
            "created_at" to "2026-01-05T10:00:00.000Z", "participant_ids" to listOf(coach, me),
            "participants" to listOf(
                mapOf("id" to me, "user_id" to me, "name" to "member", "role" to "member"),
                mapOf("id" to coach, "user_id" to coach, "name" to "Dana Coach", "role" to "coach"),
            ),
        )).get("id").asLong

        val model = IxveTorRecordingViewModel(conversation, null)
        AppTestSupport.waitUntil(what = "the conversation") { model.role != null }
        model.sendTextMessage("This week went well")

        AppTestSupport.waitUntil(what = "the message to be sent") { BackendStandIn.records("messages").isNotEmpty() }
        val sent = BackendStandIn.records("messages").single()
        assertEquals("This week went well", sent.get("body").asString)
        assertEquals(coach, sent.get("recipient_id").asInt)
        assertEquals(PopBackToPrompt, model.navigationEvent.value)
    }
}
