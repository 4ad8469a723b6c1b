package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.manage.plans.plan.seedPlan
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** N4: a subscribed direct payer on a limited plan, with no session booked, sees how many sessions are left this month. */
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
    }
}
