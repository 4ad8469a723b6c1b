/*
 * Builds a full coaching setup for the member. It seeds a coach, a conversation holding one unread
 * message from the coach, a primary session option whose coach_assignment names the coach with
 * messaging, and two activities created by the coach. The test then opens the app on the
 * coach_type_view link with the option's id. Control goes from the details to an activity, back to
 * the details, then to the chat through Message. At the end the test checks that no error dialog
 * was added. reveal scrolls the activities list one position at a time, forcing a measure and
 * layout at each step, because a RecyclerView only binds the rows that fit and off-screen text is
 * not among the shown strings.
 */
package co.zenrivel.zenrivel.coaching.details

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.interstitial.InterstitialFragment
import co.zenrivel.zenrivel.coaching.CoachingTestSupport
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.open
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.shown
import co.zenrivel.zenrivel.coaching.CoachingTestSupport.tap
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A coaching-type link with an assigned coach opens the coaching details, which list the coach's activities under the coach (one
 * opens on a tap) and whose "Message" opens the chat with that coach.
 */
@RunWith(RobolectricTestRunner::class)
class CoachingDetailsTest {

    @After fun endSession() = AppTestSupport.endSession()

    @Test
    fun theDetailsListTheCoachsActivitiesAndMessageOpensTheChat() {
        val base = AppTestSupport.backend()
        // The coach is seeded before sign-in, and only its id is kept.
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach"))).get("id").asInt
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // The conversation lists both the member and the coach and is stored for the member; its
        // id links the message below to it.
        val conversation = BackendStandIn.seed("conversations", mapOf("participant_ids" to listOf(me, coach)), me).get("id").asInt
        // The message is sent by the coach, marked unread and stamped with the backend's current
        // time. Its body is what the chat must show after Message is tapped.
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coach, "recipient_id" to me,
            "body" to "How did the week go?", "read_by_recipient" to false, "created_at" to backend.BackendStore.now()))
        // The assignment's role_capabilities include messaging. The option's id is read as a
        // string because it goes into the link's query.
        val option = BackendStandIn.seed("session_options", mapOf(
            "coaching_type" to "primary", "label" to "Leadership coaching", "description" to "Work 1:1 with a coach", "upsell" to false,
            "ends_at" to null, "image" to mapOf("small" to "$base/option.png"), "links" to emptyMap<String, Any>(),
            "coach_assignment" to mapOf("id" to 7, "ended" to false, "user" to mapOf("id" to me), "role" to "primary",
                "role_capabilities" to listOf("messaging"), "links" to emptyMap<String, Any>(),
                "coach" to mapOf("id" to coach, "name" to "Casey Coach", "links" to mapOf("self" to mapOf("href" to "$base/users/$coach")))),
        ), me).get("id").asString
        // Both activities share resource id 7 and the same urls, so only their titles tell the
        // rows apart.
        listOf("Gratitude journal", "Listening walk").forEach { title ->
            BackendStandIn.seed("activities", mapOf("creator_id" to coach, "completed" to false, "favorited" to false, "completed_at" to null, "viewed" to false,
                "resource" to mapOf("id" to 7, "type" to "Resources::ContentResource", "title" to title, "verb" to "read", "source" to "Daily practice",
                    "url" to "$base/content/7", "links" to mapOf("self" to mapOf("href" to "$base/resources/7")))), me)
        }

        // open takes the base url and the path, and the option id travels in the query.
        val main = open(base, "/member/coach_type_view?session_option_id=$option")

        // Under the coach, with no session booked yet, come the coach's activities; one opens on a tap.
        AppTestSupport.waitUntil(what = "the coach's activities") { listOf("Casey Coach", "No session scheduled", "Gratitude journal", "Listening walk").all { reveal(main, it) } }
        // The row is scrolled back into view first, so that the tap below can find it.
        reveal(main, "Listening walk")
        tap(main, "Listening walk")
        AppTestSupport.waitUntil(what = "the activity") {
            // All fragments are searched, nested ones included, for a resumed
            // InterstitialFragment, and the activity's title must also be shown.
            CoachingTestSupport.fragments((main as FragmentActivity).supportFragmentManager.fragments).any { it is InterstitialFragment && it.isResumed } && "Listening walk" in shown(main)
        }
        (main as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        AppTestSupport.waitUntil(what = "the details again") { reveal(main, "Message") }
        tap(main, "Message")
        AppTestSupport.waitUntil(what = "the coach's message") { "How did the week go?" in shown(main) }
        // findFragmentByTag returns null only when no fragment carries ERROR_DIALOG_TAG, so an
        // error dialog still attached fails the test.
        assertNull((main as FragmentActivity).supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG"))
    }

    /** Scrolls the details' list, as a member does, until [text] shows; whether it does. */
    private fun reveal(main: Activity, text: String): Boolean {
        // Returns false instead of throwing while the details screen has not inflated the list
        // yet.
        val list = main.findViewById<RecyclerView?>(R.id.activitiesList) ?: return false
        // Tries each adapter position in turn and stops at the first one where the text is shown.
        // A missing adapter counts as 0 items, which makes the range empty and the result false.
        // For example, with 4 rows and the text appearing only once position 3 is reached,
        // positions 0 to 2 give false and position 3 gives true.
        return (0 until (list.adapter?.itemCount ?: 0)).any { position ->
            list.scrollToPosition(position)
            // Measuring at the current width and height with EXACTLY specs, then laying out at the
            // current bounds, makes the list bind the rows for the new scroll position right away
            // instead of waiting for a later layout pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            text in shown(main)
        }
    }
}
