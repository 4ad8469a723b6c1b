package co.zenrivel.zenrivel.coaching.messages

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.manage.plans.plan.planFragment
import co.zenrivel.zenrivel.manage.plans.plan.seedPlan
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G1: the action on the plans tab's toolbar opens the message channels, listing the member's coach (who has no photo); the coach's row opens the chat. */
@RunWith(RobolectricTestRunner::class)
class CoachingMessagesTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun messageChannelsListTheCoach() {
        AppTestSupport.backend()
        val me = seedPlan()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"))).get("id").asInt
        BackendStandIn.seed("coach_assignments", mapOf("coach_id" to coach, "role" to "primary", "ended" to false, "role_capabilities" to listOf("messaging")), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        AppTestSupport.waitUntil(what = "the plans tab") { planFragment(main)?.view != null }

        planFragment(main)!!.binding.toolbar.h.press()

        AppTestSupport.waitUntil(what = "the coach's channel") { AppTestSupport.texts(main).any { "Casey Coach" in it } }
        AppTestSupport.tap(main.window.decorView, "Casey Coach")
        AppTestSupport.waitUntil(what = "the chat with the coach") { main.findViewById<View>(R.id.txMessage)?.isShown == true }
    }
}
