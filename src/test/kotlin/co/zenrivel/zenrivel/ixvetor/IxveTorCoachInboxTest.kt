package co.zenrivel.zenrivel.ixvetor

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An async coach opens the app on the coach inbox, which lists the members of the coach's open rich-media conversations,
 * and only those, and opens a member's conversation to read the member's new messages.
 */
@RunWith(RobolectricTestRunner::class)
class IxveTorCoachInboxTest {

    @Test
    fun coachInboxListsTheCoachsMembersAndTheirMessages() {
        AppTestSupport.backend()
        val pat = BackendStandIn.seedUser("pat@example.org", "x", mapOf("name" to "Pat Member")).get("id").asInt
        val kim = BackendStandIn.seedUser("kim@example.org", "x", mapOf("name" to "Kim Member")).get("id").asInt
        val other = AsyncTestSupport.coach("Lee Coach")
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_coach"), "roles" to listOf("coach"), "name" to "Dana Coach"))
        val me = AppTestSupport.member().get("id").asInt
        val withPat = AsyncTestSupport.conversation(me, "Dana Coach", pat, memberName = "Pat Member")
        // Both unread, so the conversation's read section has nothing in it.
        for ((day, body) in listOf(6 to "Slept better this week", 7 to "Can we talk about work?")) {
            BackendStandIn.seed("messages", mapOf("conversation_id" to withPat, "sender_id" to pat, "recipient_id" to me,
                "read_by_recipient" to false, "body" to body, "attachment" to null, "created_at" to "2026-01-0${day}T10:00:00.000Z"))
        }
        AsyncTestSupport.conversation(me, "Dana Coach", kim, richMedia = false, memberName = "Kim Member")
        AsyncTestSupport.conversation(other, "Lee Coach", kim, memberName = "Kim Member")
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "Pat in the coach inbox") { AsyncTestSupport.shown(main, "Pat Member") != null }
        assertFalse("Kim Member" in AppTestSupport.texts(main))

        AsyncTestSupport.tap(main, "Pat Member")
        AppTestSupport.waitUntil(what = "Pat's messages") {
            listOf("Slept better this week", "Can we talk about work?").all { AsyncTestSupport.shown(main, it) != null }
        }
    }

    @After fun endSession() = AppTestSupport.endSession()
}
