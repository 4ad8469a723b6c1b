/*
 * Subscribes a member to a monthly price whose links include an exit survey address, then opens
 * the subscription link. It chooses cancel on the pause-or-cancel sheet and checks that the
 * payment web view loads that address.
 */
package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On a monthly plan, pause-or-cancel offers both; cancelling opens the member's exit survey. */
@RunWith(RobolectricTestRunner::class)
class PauseCancelTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun cancellingOpensTheExitSurvey() {
        val base = AppTestSupport.backend()
        // Passing a price makes the member a subscriber, so the monthly plan's pause-or-cancel
        // button is offered.
        subscribe(mapOf("links" to mapOf("exit_survey_url" to mapOf("href" to "$base/member/exit_survey"))), price(base))
        val (main, screen) = openSubscriptionLink()

        chooseOnMonthlyPlan(main, screen, "Cancel subscription")

        AppTestSupport.waitUntil(what = "the exit survey") { fragments(main).any { it is SubscriptionPaymentWebViewFragment && it.isResumed } }
        val page = fragments(main).first { it is SubscriptionPaymentWebViewFragment }.requireView().findViewById<BetterWebView>(R.id.web_view)
        // lastUrl must equal the seeded href exactly.
        assertEquals("$base/member/exit_survey", page.lastUrl)
    }
}
