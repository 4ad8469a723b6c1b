/*
 * Signs in an unsubscribed member, offers one Growth plan and opens the subscription screen. It
 * triggers the plan's get action through the adapter's callback and checks that the checkout web
 * view opens. It then marks the user as subscribed on the backend and feeds the web view client
 * the subscription view link. Finally it waits for the user repository to report the member as a
 * subscribed direct payer.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Getting a plan opens its checkout page in the app; the page's return link refreshes the member's subscription. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPaymentTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun checkoutOpensAndItsReturnRefreshesTheMember() {
        val base = AppTestSupport.backend()
        val me = subscribe(emptyMap(), null)
        product("Growth plan", 4, price(base))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val screen = openSubscriptions(main)
        // single() needs exactly one product item, which holds because no Starter plan was seeded.
        val offer = screen.adapter.currentList.filterIsInstance<ConsumerProductItem>().single()

        // The plan's "get" button.
        AdapterCallbackFactory(screen).invoke(offer.consumerProduct, ProductPrice.BillingCycle.MONTHLY)
        AppTestSupport.waitUntil(what = "the checkout") { fragments(main).any { it is SubscriptionPaymentWebViewFragment && it.isResumed } }
        val page = fragments(main).first { it is SubscriptionPaymentWebViewFragment }.requireView().findViewById<BetterWebView>(R.id.web_view)
        // This is the checkout href that price() seeds for the monthly price.
        assertEquals("$base/consumer/checkout?price=1", page.lastUrl)
        // The payment goes through: the account is now subscribed, and the page returns to the subscription view.
        BackendStandIn.store.update(BackendStandIn.store.find("users", me)!!, JsonObject().apply { addProperty("subscribed_direct_payer", true) })
        val web = page.findViewById<WebView>(R.id.web_view_content)
        // A true return means the client handles this link itself instead of letting the web view
        // load it. The backend was updated just before, so the refresh that follows finds the
        // member subscribed.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("$base/member/subscription_view")))

        // runBlocking lets the predicate call awaitUser and still return a plain Boolean on each
        // pass.
        AppTestSupport.waitUntil(what = "the refreshed member") { runBlocking { ServiceLocator2.getService().userRepository.awaitUser() }.subscribedDirectPayer }
    }

    /**
     * A minimal main-frame GET with no gesture, redirect or headers, which is enough for
     * shouldOverrideUrlLoading to read the URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
