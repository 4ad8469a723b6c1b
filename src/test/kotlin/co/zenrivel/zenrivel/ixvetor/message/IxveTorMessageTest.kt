package co.zenrivel.zenrivel.ixvetor.message

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H3: a coach's message opened from the inbox loads as its text page followed by a page for its X-ray's context questions. */
@RunWith(RobolectricTestRunner::class)
class IxveTorMessageTest {

    @Test
    fun coachMessageShowsItsTextAndContextQuestions() {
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
        val message = BackendStandIn.seed("messages", mapOf(
            "conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me, "read_by_recipient" to false,
            "body" to "Try the breathing exercise", "created_at" to "2026-01-06T10:00:00.000Z",
            "xrays" to listOf(mapOf("id" to 7, "prompt_key" to "context-questions", "viewed" to false,
                "xray" to mapOf("context_questions" to listOf("What felt hardest?")))),
        )).get("id").asLong

        val model = IxveTorMessageViewModel(ArtifactViewData(null, conversation, message, "inbox", true))

        AppTestSupport.waitUntil(what = "the message pages") { model.contentLiveData.value is LoadedPagesState }
        val pages = (model.contentLiveData.value as LoadedPagesState).pages
        assertEquals("Try the breathing exercise", (pages[0] as TextPage).bodyText)
        assertEquals(listOf("What felt hardest?"), (pages[1] as XrayContextQuestions).xray.contextQuestions.questions)
        assertEquals(2, pages.size)
    }
}
