package co.zenrivel.zenrivel.coaching.details

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.shown
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.tap
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D7: a coaching-type link with an assigned coach opens the coaching details, whose "Message" opens the chat with that coach. */
@RunWith(RobolectricTestRunner::class)
class CoachingDetailsTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun messageOpensTheChatWithTheAssignedCoach() {
        val base = AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"))).get("id").asInt
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        val conversation = BackendStandIn.seed("conversations", mapOf("participant_ids" to listOf(me, coach)), me).get("id").asInt
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me,
            "body" to "How did the week go?", "read_by_recipient" to false, "created_at" to backend.BackendStore.now()))
        val option = BackendStandIn.seed("session_options", mapOf(
            "coaching_type" to "primary", "label" to "Leadership coaching", "description" to "Work 1:1 with a coach", "upsell" to false,
            "ends_at" to null, "image" to mapOf("small" to "$base/option.png"), "links" to emptyMap<String, Any>(),
            "coach_assignment" to mapOf("id" to 7, "ended" to false, "user" to mapOf("id" to me), "role" to "primary",
                "role_capabilities" to listOf("messaging"), "links" to emptyMap<String, Any>(),
                "coach" to mapOf("id" to coach, "name" to "Casey Coach", "links" to mapOf("self" to mapOf("href" to "$base/users/$coach")))),
        ), me).get("id").asString

        val main = open(base, "/member/coach_type_view?session_option_id=$option")

        AppTestSupport.waitUntil(what = "the assigned coach") { shown(main).any { "Casey Coach" in it } }
        tap(main, "Message")
        AppTestSupport.waitUntil(what = "the coach's message") { "How did the week go?" in shown(main) }
        assertNull((main as FragmentActivity).supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG"))
    }
}
