/*
 * Tests plan switching through the coaching upsell and holds the helpers that the subscription
 * tests share. subscribe seeds and signs in the member, and price and product seed the plans.
 * openSubscriptions and openSubscriptionLink reach the subscription screen, and
 * chooseOnMonthlyPlan drives the pause-or-cancel sheet. Records are seeded before launch, and
 * subscribe must run before openSubscriptions because the upsell card it presses is the session
 * option subscribe seeds. fragments, row and texts walk the fragment and view trees to find
 * screens and rows by type or by text.
 */
package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.AppTestSupport.press
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.LaunchOneOnOneCoaching
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.navigate
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The coaching plan's upsell opens the member's plan and the plans on offer; a switch is scheduled for the next billing cycle. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun upsellOpensThePlansAndSchedulesASwitch() {
        val base = AppTestSupport.backend()
        // Two calls give two monthly prices: current backs the Starter plan and bigger backs the
        // offered Growth plan.
        val current = price(base)
        val bigger = price(base)
        // The subscription record is seeded empty so that its id can go into plan_switch_url. The
        // test then expects the switch to add fields to this same record.
        val subscription = BackendStandIn.seed("consumer_subscriptions", emptyMap())
        // The nulls seed the current subscription with no billing cycle end date and no upcoming
        // schedule.
        val me = subscribe(mapOf("consumer_subscription" to mapOf(
            "billing_cycle_end_date" to null, "upcoming_subscription_schedule" to null,
            "links" to mapOf("plan_switch_url" to mapOf("href" to "$base/consumer_subscriptions/${subscription.get("id").asInt}")),
        )), current)
        // The member's id is only known after subscribe returns, so the record is tied to them
        // here.
        BackendStandIn.store.update(subscription, JsonObject().apply { addProperty("user_id", me) })
        product("Growth plan", 4, bigger)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        val screen = openSubscriptions(main)
        assertEquals("Starter plan", screen.adapter.currentList.filterIsInstance<CurrentConsumerProductItem>().single().consumerProduct.name)
        // canSwitchPlan picks the one offer the member can move to. single throws if none or
        // several offers qualify.
        val offer = screen.adapter.currentList.filterIsInstance<ConsumerProductItem>().single { it.canSwitchPlan }
        assertEquals("Growth plan", offer.consumerProduct.name)
        assertTrue("Manage payment" in AppTestSupport.texts(main.window.decorView, shownOnly = true))
        // Scrolling brings the offer's row on screen, because only shown texts count in the wait
        // for its Switch label.
        screen.binding!!.recyclerView.scrollToPosition(screen.adapter.currentList.indexOf(offer))
        AppTestSupport.waitUntil(what = "the offer") { "Switch" in AppTestSupport.texts(main.window.decorView, shownOnly = true) }
        AppTestSupport.tap(main.window.decorView, "Switch")
        AppTestSupport.waitUntil(what = "the confirmation") { screen.childFragmentManager.findFragmentByTag("SWITCH_CONFIRM_DIALOG_TAG")?.view?.isShown == true }
        // The tap is limited to the dialog's view, so Switch plan is looked up there and not on
        // the screen behind it.
        AppTestSupport.tap(screen.childFragmentManager.findFragmentByTag("SWITCH_CONFIRM_DIALOG_TAG")!!.requireView(), "Switch plan")

        // single() also requires that no second subscription record was created.
        AppTestSupport.waitUntil(what = "the switch") { BackendStandIn.records("consumer_subscriptions").single().has("consumer_product_price_id") }
        val switched = BackendStandIn.records("consumer_subscriptions").single()
        assertEquals(bigger.get("id").asInt, switched.get("consumer_product_price_id").asInt)
        // The request must ask for a schedule. A false value fails, and a missing field throws.
        assertEquals(true, switched.get("schedule").asBoolean)
    }
}

/** A monthly price, with its checkout page. */
internal fun price(base: String): JsonObject = BackendStandIn.seed("consumer_product_prices", mapOf(
    "currency" to "usd", "recurring_interval" to "month", "recurring_interval_count" to 1, "unit_amount" to 99.0,
    "links" to mapOf("new_subscription" to mapOf("href" to "$base/consumer/checkout?price=1")),
))

/**
 * Seeds a visible, non-recommended product whose only price is also its monthly price. The caller
 * seeds that price first and passes it in.
 */
internal fun product(name: String, sessions: Int, price: JsonObject): JsonObject = BackendStandIn.seed("consumer_products", mapOf(
    "name" to name, "description" to "Coaching every month", "sessions_per_month" to sessions, "visible" to true, "recommended" to false,
    "consumer_product_prices" to listOf(price), "monthly_consumer_product_price" to price,
))

/** Signs in a direct payer (with [fields]) subscribed to the "Starter plan" at [price] (none: not subscribed), offered more coaching on the plan; returns the member's id. */
internal fun subscribe(fields: Map<String, Any?>, price: JsonObject?): Int {
    // The caller's fields sit on the right of the plus, so a key present in both takes the
    // caller's value. subscribed_direct_payer is true only when a price is given.
    AppTestSupport.signIn(mapOf("direct_payer" to true, "subscribed_direct_payer" to (price != null)) + fields)
    // The id is read back from the signed-in member so the seeds below can be tied to them.
    val me = AppTestSupport.member().get("id").asInt
    price?.let {
        // The track assignment ties the member to this price, and the Starter plan product is
        // built on the same price. A null price skips both.
        BackendStandIn.seed("track_assignments", mapOf("consumer_product_price_id" to it.get("id").asInt), me)
        product("Starter plan", 1, it)
    }
    // This option is seeded for every member, subscribed or not. Its More coaching label is the
    // upsell card that openSubscriptions presses.
    BackendStandIn.seed("session_options", mapOf(
        "coaching_type" to "primary", "label" to "More coaching", "description" to "More sessions a month", "upsell" to true,
        "ends_at" to null, "image" to mapOf("small" to "${BackendStandIn.url}/option.png"), "links" to emptyMap<String, Any>(),
    ), me)
    return me
}

/** From the main screen, the coaching plan's upsell card opens the subscription screen; returns it once its plans are listed. */
internal fun openSubscriptions(main: FragmentActivity): SubscriptionFragment {
    // MainFragment may sit under other fragments, so the search goes through fragments(), which
    // includes nested children.
    AppTestSupport.waitUntil(what = "the main screen") { fragments(main).any { it is MainFragment } }
    (fragments(main).first { it is MainFragment } as MainFragment).navigate(LaunchOneOnOneCoaching)
    // row finds the list row whose texts include More coaching. It returns null until the card is
    // laid out inside a RecyclerView.
    AppTestSupport.waitUntil(what = "the upsell card") { row(main.window.decorView, "More coaching") != null }
    row(main.window.decorView, "More coaching")!!.press()
    // The screen counts as ready only once its adapter lists at least one product. orEmpty keeps
    // the check false while the fragment, adapter or list is still missing.
    AppTestSupport.waitUntil(what = "the plans") {
        (fragments(main).firstOrNull { it is SubscriptionFragment } as SubscriptionFragment?)?.adapter?.currentList.orEmpty().any { it is ConsumerProductItem }
    }
    return fragments(main).first { it is SubscriptionFragment } as SubscriptionFragment
}

/** Opens the subscription link from the launcher, as a link in a message does; returns the screen once its plans are listed. */
internal fun openSubscriptionLink(): Pair<FragmentActivity, SubscriptionFragment> {
    // The intent carries only data in the app's scheme and has no action set.
    val main = AppTestSupport.next(AppTestSupport.launch(Intent().setData(Uri.parse("zenrivel://member/subscription_view"))).get()) as FragmentActivity
    // Unlike openSubscriptions, this wait needs a resumed fragment, so a screen still being set up
    // does not count.
    AppTestSupport.waitUntil(what = "the plans") {
        (fragments(main).firstOrNull { it is SubscriptionFragment && it.isResumed } as SubscriptionFragment?)?.adapter?.currentList.orEmpty().any { it is ConsumerProductItem }
    }
    return main to fragments(main).first { it is SubscriptionFragment } as SubscriptionFragment
}

/** On a monthly plan, taps its pause-or-cancel button, then [option] in the choice that opens. */
internal fun chooseOnMonthlyPlan(main: FragmentActivity, screen: SubscriptionFragment, option: String) {
    // The monthly plan's pause-or-cancel button is found by its Cancel subscription label.
    AppTestSupport.tap(main.window.decorView, "Cancel subscription")
    val choice = { screen.childFragmentManager.findFragmentByTag("PAUSE_CANCEL_BOTTOMSHEET_TAG")?.view }
    AppTestSupport.waitUntil(what = "the choice") { choice()?.isShown == true }
    // The tap is limited to the sheet's view, so an option also named Cancel subscription hits the
    // sheet's entry and not the button that opened the sheet.
    AppTestSupport.tap(choice()!!, option)
}

/**
 * Lists every fragment of the activity, nested ones included, so tests can pick screens and
 * dialogs out of it by type.
 */
internal fun fragments(main: FragmentActivity): List<Fragment> = all(main.supportFragmentManager.fragments)

/**
 * The walk is depth first, and each fragment comes before its own children. A host holding A,
 * whose child is B, gives host, A, B.
 */
private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

/** The list row showing [text]. */
private fun row(view: View, text: String): View? = when {
    // A match must be a ViewGroup sitting directly in a RecyclerView, that is a row, whose
    // descendant texts include the text exactly. A plain TextView in a list is not counted as a
    // row here.
    view.parent is RecyclerView && view is ViewGroup && texts(view).contains(text) -> view
    // Otherwise children are searched in order and the first row found wins. A view that is
    // neither a matching row nor a group yields null.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
    else -> null
}

/**
 * Buttons are TextViews too, so their labels are collected. Other leaf views give nothing, and
 * texts come out in depth-first order.
 */
private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
