package co.zenrivel.zenrivel.ixvetor

import app.serializers.ConversationRow
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H5: the coach inbox's model lists the open rich-media conversations the signed-in coach coaches, and only those. */
@RunWith(RobolectricTestRunner::class)
class IxveTorCoachInboxTest {

    private fun conversation(coach: Int, member: Int, richMedia: Boolean) = BackendStandIn.seed("conversations", mapOf(
        "type" to "one_to_one_coaching_conversation", "closed" to false, "supports_rich_media" to richMedia,
        "created_at" to "2026-01-05T10:00:00.000Z", "participant_ids" to listOf(coach, member),
        "participants" to listOf(
            mapOf("id" to member, "user_id" to member, "name" to "Pat Member", "role" to "member"),
            mapOf("id" to coach, "user_id" to coach, "name" to "Coach", "role" to "coach"),
        ),
    )).get("id").asLong

    @Test
    fun coachInboxListsTheCoachsRichMediaConversations() {
        AppTestSupport.backend()
        val member = BackendStandIn.seedUser("pat@example.org", "x", mapOf("name" to "Pat Member")).get("id").asInt
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_coach"), "roles" to listOf("coach")))
        val me = AppTestSupport.member().get("id").asInt
        val mine = conversation(me, member, richMedia = true)
        conversation(me, member, richMedia = false)
        conversation(member, me, richMedia = true)

        val model = IxveTorViewModel2()

        AppTestSupport.waitUntil(what = "the inbox rows") { model.items.value != null }
        assertEquals(listOf(mine), model.items.value!!.filterIsInstance<ConversationRow>().map { it.id })
    }
}
