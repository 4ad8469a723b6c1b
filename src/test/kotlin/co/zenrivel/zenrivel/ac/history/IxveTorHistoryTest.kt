package co.zenrivel.zenrivel.ac.history

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.ixvetor.AsyncTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The History tab lists the member's sent messages from the timeline, or says there are none yet. */
@RunWith(RobolectricTestRunner::class)
class IxveTorHistoryTest {

    @Test
    fun historyListsTheTimeline() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val me = AppTestSupport.member().get("id").asInt
        BackendStandIn.seed("timeline", mapOf(
            "type" to "timeline_artifact", "artifact_id" to 5, "artifact_type" to "message", "subtype" to "video",
            "created_at" to "2026-01-06T10:00:00.000Z", "actor_id" to me, "actor" to "member", "duration" to 30,
            "annotate_for" to null, "image_url" to null, "viewed" to true, "title" to "My week", "thumbnail_text" to null,
            "links" to emptyMap<String, Any>(),
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AsyncTestSupport.tapTab(main, "History")

        AppTestSupport.waitUntil(what = "the sent message in History") {
            AsyncTestSupport.shown(main, "My week") != null && AsyncTestSupport.shown(main, "Explore") == null // Home's own section
        }
    }

    /** The server's last page ends the paging, so an empty timeline shows the empty state rather than loading for ever. */
    @Test
    fun emptyHistoryShowsTheEmptyState() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AsyncTestSupport.tapTab(main, "History")

        AppTestSupport.waitUntil(what = "the empty state") {
            AsyncTestSupport.shown(main, "No messages yet") != null && AsyncTestSupport.shown(main, "Explore") == null
        }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
