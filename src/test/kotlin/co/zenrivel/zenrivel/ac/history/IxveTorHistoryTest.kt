package co.zenrivel.zenrivel.ac.history

import app.entity.TimelineArtifactEntity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.ixvetor.model.History
import co.zenrivel.zenrivel.ixvetor.model.HistoryEmptyStateItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H4: the history screen's model lists the member's timeline artifacts. */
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

        val model = IxveTorHistoryViewModel()

        AppTestSupport.waitUntil(what = "the history rows") { model.uiState.value!!.any { it is History } }
        val artifacts = model.uiState.value!!.filterIsInstance<History>().single().artifacts.filterIsInstance<TimelineArtifactEntity>()
        assertEquals(listOf("My week"), artifacts.map { it.timelineArtifact!!.title })
    }

    /** The server's last page ends the paging, so an empty timeline shows the empty state rather than loading for ever. */
    @Test
    fun emptyHistoryShowsTheEmptyState() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_member")))

        val model = IxveTorHistoryViewModel()

        AppTestSupport.waitUntil(what = "the empty state") { model.uiState.value!!.any { it is HistoryEmptyStateItem } }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
