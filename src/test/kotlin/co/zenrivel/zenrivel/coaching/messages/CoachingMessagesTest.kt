/*
 * Seeds a member with a plan through seedPlan, then two active coach assignments with messaging: a
 * primary one, and a secondary one whose coach has an empty avatar map. The test waits for the
 * plans tab, presses h on the plan fragment's toolbar binding, and waits until both coaches' names
 * are shown. It then taps the first coach's row and waits for the txMessage view to be shown.
 */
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

/** The action on the plans tab's toolbar opens the message channels, listing the member's coaches (neither has a photo, one not even a thumbnail link); the coach's row opens the chat. */
@RunWith(RobolectricTestRunner::class)
class CoachingMessagesTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun messageChannelsListTheCoach() {
        AppTestSupport.backend()
        // seedPlan returns the member id that owns the assignments below.
        val me = seedPlan()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"))).get("id").asInt
        BackendStandIn.seed("coach_assignments", mapOf("coach_id" to coach, "role" to "primary", "ended" to false, "role_capabilities" to listOf("messaging")), me)
        // An empty avatar map gives this coach no image entries at all.
        val second = BackendStandIn.seedUser("coach2@example.org", "x", mapOf("name" to "Robin Coach", "roles" to listOf("coach"), "avatar" to emptyMap<String, Any>())).get("id").asInt
        BackendStandIn.seed("coach_assignments", mapOf("coach_id" to second, "role" to "secondary", "ended" to false, "role_capabilities" to listOf("messaging")), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // The wait requires the plan fragment to have a view, because its binding is used next.
        AppTestSupport.waitUntil(what = "the plans tab") { planFragment(main)?.view != null }

        // The wait above guarantees that planFragment is non-null by this point.
        planFragment(main)!!.binding.toolbar.h.press()

        // Both names must be shown at the same time, and substring matching lets them sit inside
        // longer row text.
        AppTestSupport.waitUntil(what = "both coaches' channels") { AppTestSupport.texts(main).let { t -> t.any { "Casey Coach" in it } && t.any { "Robin Coach" in it } } }
        AppTestSupport.tap(main.window.decorView, "Casey Coach")
        // isShown is true only when the view and all its ancestors are visible and attached. A
        // missing view gives null, which is not true, so the wait continues.
        AppTestSupport.waitUntil(what = "the chat with the coach") { main.findViewById<View>(R.id.txMessage)?.isShown == true }
    }
}
