/*
 * Seeds a subscription record, then subscribes a member who carries the pause's start and end and
 * whose pause link points at that record. It hands the record to the member, picks pause, and
 * checks the dates in the dialog. It then confirms and waits for the user record to be marked and
 * the dialog to close.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.widget.TextView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On a monthly plan, pausing schedules the pause the account offers. */
@RunWith(RobolectricTestRunner::class)
class PauseSubscriptionTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun pausingSchedulesThePauseOffered() {
        val base = AppTestSupport.backend()
        // The record is seeded first so that its id can go into the pause link below.
        val subscription = BackendStandIn.seed("consumer_subscriptions", emptyMap())
        val me = subscribe(mapOf(
            "pause_modal_start_date" to "2027-01-01T12:00:00.000Z", "pause_modal_end_date" to "2027-02-01T12:00:00.000Z",
            "links" to mapOf("pause_subscription" to mapOf("href" to "$base/consumer_subscriptions/${subscription.get("id").asInt}/pause")),
        ), price(base))
        // user_id can only be set once subscribe has returned the member's id.
        BackendStandIn.store.update(subscription, JsonObject().apply { addProperty("user_id", me) })
        val (main, screen) = openSubscriptionLink()

        chooseOnMonthlyPlan(main, screen, "Pause subscription")
        val dialog = { screen.childFragmentManager.findFragmentByTag("PAUSE_SUBSCRIPTION_DIALOG_TAG")?.view }
        AppTestSupport.waitUntil(what = "the pause's dates") { dialog()?.isShown == true }
        // The expected text is built from the two seeded pause dates, shown with the month in
        // words.
        assertEquals("Pause from January 01, 2027 to February 01, 2027?", dialog()!!.findViewById<TextView>(R.id.pause_subscription_confirmation_dialog_961).text.toString())
        AppTestSupport.tap(dialog()!!, "Pause subscription")

        // Any primitive value passes. A missing field or a JSON null does not, since Gson's
        // JsonNull is not a primitive.
        AppTestSupport.waitUntil(what = "the pause") { BackendStandIn.store.find("users", me)!!.get("subscription_will_pause")?.isJsonPrimitive == true }
        // Storing the pause is not enough; the dialog must also go away.
        AppTestSupport.waitUntil(what = "the dialog to close") { dialog() == null }
    }
}
