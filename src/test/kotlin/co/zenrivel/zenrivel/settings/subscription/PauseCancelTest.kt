package co.zenrivel.zenrivel.settings.subscription

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** N2: on a monthly plan, pause-or-cancel offers both; cancelling opens the member's exit survey. */
@RunWith(RobolectricTestRunner::class)
class PauseCancelTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun cancellingOpensTheExitSurvey() {
        val base = AppTestSupport.backend()
        subscribe(mapOf("links" to mapOf("exit_survey_url" to mapOf("href" to "$base/member/exit_survey"))), price(base))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val screen = openSubscriptions(main)

        // The monthly plan's pause-or-cancel button.
        SubscriptionEventHandler(screen, 3).invoke(true)
        AppTestSupport.waitUntil(what = "the choice") { screen.childFragmentManager.findFragmentByTag("PAUSE_CANCEL_BOTTOMSHEET_TAG")?.view != null }
        screen.childFragmentManager.findFragmentByTag("PAUSE_CANCEL_BOTTOMSHEET_TAG")!!.requireView().findViewById<TextView>(R.id.first_text_3).performClick()

        AppTestSupport.waitUntil(what = "the exit survey") { fragments(main).any { it is SubscriptionPaymentWebViewFragment && it.isResumed } }
        val page = fragments(main).first { it is SubscriptionPaymentWebViewFragment }.requireView().findViewById<BetterWebView>(R.id.web_view)
        assertEquals("$base/member/exit_survey", page.lastUrl)
    }
}
