package co.zenrivel.zenrivel.ixvetor

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H1: an async coaching member opens the app on the async coaching home, whose inbox shows the coach's unread message. */
@RunWith(RobolectricTestRunner::class)
class IxveTorInboxTest {

    @Test
    fun homeInboxShowsTheCoachsUnreadMessage() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("first_name" to "Dana", "roles" to listOf("coach"))).get("id").asInt
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        BackendStandIn.seed("timeline", mapOf(
            "type" to "timeline_artifact", "artifact_id" to 7, "artifact_type" to "message", "subtype" to "text",
            "created_at" to "2026-01-06T10:00:00.000Z", "actor_id" to coach, "actor" to "coach", "duration" to null,
            "annotate_for" to null, "image_url" to null, "viewed" to false, "is_viewed" to false, "title" to "Great progress this week",
            "thumbnail_text" to null, "links" to emptyMap<String, Any>(),
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "the coach's message in the inbox") {
            AppTestSupport.texts(main).let { "Inbox" in it && "Great progress this week" in it }
        }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
