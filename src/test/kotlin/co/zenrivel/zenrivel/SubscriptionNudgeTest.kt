package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.AppTestSupport.press
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.manage.plans.plan.seedPlan
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState.NOT_LOADING
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A subscribed direct payer on a limited plan, with no session booked, sees how many sessions are left this month; with no coach, OK leaves them on the main screen. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionNudgeTest {

    @Test
    fun limitedPlanShowsTheSessionsLeft() {
        AppTestSupport.backend()
        seedPlan(mapOf(
            "direct_payer" to true, "subscribed_direct_payer" to true,
            "consumer_subscription" to mapOf("billing_cycle_end_date" to null, "links" to emptyMap<String, Any>(), "upcoming_subscription_schedule" to null),
            "subscription_sessions_per_month_classification" to "limited", "monthly_appointments_remaining" to 2,
        ))

        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "the sessions-left nudge") { "2 sessions remaining" in AppTestSupport.texts(main) }

        // With no coach to book with, OK finds nothing to schedule and leaves the member on the main screen.
        main.findViewById<android.view.ViewGroup>(R.id.nudge_bar_container).findViewById<TextView>(R.id.nudge_bar_button)
            .also { assertEquals("OK", it.text.toString()); assertTrue(it.isShown) }.press()
        val model = (main as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as MainFragment
        AppTestSupport.waitUntil(what = "the schedule check") { model.model.sessionState.value == NOT_LOADING }
        assertTrue("2 sessions remaining" in AppTestSupport.texts(main))
    }
}
