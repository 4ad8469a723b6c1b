package co.zenrivel.zenrivel.ixvetor

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H5: an async coach opens the app on the coach inbox, which lists the members of the coach's open rich-media conversations, and only those. */
@RunWith(RobolectricTestRunner::class)
class IxveTorCoachInboxTest {

    @Test
    fun coachInboxListsTheCoachsMembers() {
        AppTestSupport.backend()
        val pat = BackendStandIn.seedUser("pat@example.org", "x", mapOf("name" to "Pat Member")).get("id").asInt
        val kim = BackendStandIn.seedUser("kim@example.org", "x", mapOf("name" to "Kim Member")).get("id").asInt
        val other = AsyncTestSupport.coach("Lee Coach")
        AppTestSupport.signIn(mapOf("features" to listOf("ixvetor_coach"), "roles" to listOf("coach"), "name" to "Dana Coach"))
        val me = AppTestSupport.member().get("id").asInt
        AsyncTestSupport.conversation(me, "Dana Coach", pat, memberName = "Pat Member")
        AsyncTestSupport.conversation(me, "Dana Coach", kim, richMedia = false, memberName = "Kim Member")
        AsyncTestSupport.conversation(other, "Lee Coach", kim, memberName = "Kim Member")
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "Pat in the coach inbox") { AsyncTestSupport.shown(main, "Pat Member") != null }
        assertFalse("Kim Member" in AppTestSupport.texts(main))
    }

    @After fun endSession() = AppTestSupport.endSession()
}
