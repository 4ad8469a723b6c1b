/*
 * Signs in a direct payer with no plan and seeds one product that carries a monthly and a
 * six-month price, then opens the subscription link. It switches the list to longer plans, gets
 * the six-month one and confirms in the long-term dialog. It then checks that the checkout page
 * loads the six-month price's own link.
 */
package co.zenrivel.zenrivel.settings.subscription

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subscription link opens the plans on offer; a 6-month plan is confirmed in the long-term dialog, whose "Subscribe" opens its checkout. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionLinkTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun linkOpensThePlansAndALongTermPlanIsConfirmed() {
        val base = AppTestSupport.backend()
        // A null price leaves the member unsubscribed and seeds no Starter plan, so the product
        // below is the only one offered.
        subscribe(emptyMap(), null)
        // Six months cost 540 against the monthly 99. Its checkout href ends in price=6 rather
        // than the monthly price=1, so the final URL shows which price was chosen.
        val sixMonths = BackendStandIn.seed("consumer_product_prices", mapOf(
            "currency" to "usd", "recurring_interval" to "month", "recurring_interval_count" to 6, "unit_amount" to 540.0,
            "links" to mapOf("new_subscription" to mapOf("href" to "$base/consumer/checkout?price=6")),
        ))
        val monthly = price(base)
        BackendStandIn.seed("consumer_products", mapOf(
            "name" to "Growth plan", "description" to "Coaching every month", "sessions_per_month" to 4, "visible" to true, "recommended" to false,
            "consumer_product_prices" to listOf(monthly, sixMonths), "monthly_consumer_product_price" to monthly,
        ))
        val (main, screen) = openSubscriptionLink()

        // The wait after this tap needs the six-month billing text to be shown before Get is
        // tapped.
        AppTestSupport.tap(main.window.decorView, "Save with a longer plan")
        AppTestSupport.waitUntil(what = "the 6-month plan") { "Billed every 6 months" in AppTestSupport.texts(main.window.decorView, shownOnly = true) }
        AppTestSupport.tap(main.window.decorView, "Get")
        val dialog = { screen.childFragmentManager.findFragmentByTag("CONFIRM_LONG_TERM_SUBSCRIPTION_DIALOG_TAG") }
        AppTestSupport.waitUntil(what = "the long-term dialog") { dialog()?.view?.isShown == true }
        assertTrue("Pay for several months at once" in AppTestSupport.texts(dialog()!!.requireView(), shownOnly = true))
        AppTestSupport.tap(dialog()!!.requireView(), "Subscribe")

        // The dialog must also be gone, which shows that Subscribe both closed it and opened the
        // checkout.
        AppTestSupport.waitUntil(what = "the checkout") { fragments(main).any { it is SubscriptionPaymentWebViewFragment && it.isResumed } && dialog() == null }
        val page = fragments(main).first { it is SubscriptionPaymentWebViewFragment }.requireView().findViewById<BetterWebView>(R.id.web_view)
        assertEquals("$base/consumer/checkout?price=6", page.lastUrl)
    }
}
