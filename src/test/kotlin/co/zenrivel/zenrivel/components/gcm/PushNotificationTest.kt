/*
 * Seeds a coach, a conversation holding one unread message from that coach, and a confirmed
 * session two days ahead, then turns three pushes into notification intents. The first intent
 * launches a closed app. The other two are delivered to the running activity through onNewIntent.
 * After each delivery the test waits for the screen that push names: the conversation's texts, a
 * visible SessionDetailsFragment, then a visible ScheduleListFragment. tap also asserts that each
 * notification's title matches the push and that its intent targets MainNavGraphActivity.
 */
package co.zenrivel.zenrivel.components.gcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendStandIn
import backend.BackendStore
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import co.zenrivel.zenrivel.sessions.details.SessionDetailsFragment
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push becomes a notification whose tap opens what it names: a message its conversation, a reminder its session, a link its screen. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun tappedNotificationsOpenTheConversationTheSessionAndTheLink() {
        AppTestSupport.backend()
        val coach = BackendStandIn.seedUser("coach@example.org", "x", mapOf("name" to "Casey Coach", "roles" to listOf("coach")))
        val coachId = coach.get("id").asInt
        AppTestSupport.signIn()
        val me = AppTestSupport.member().get("id").asInt
        // Both the member and the coach take part. The id is reused for the message and for the
        // push's conversation_id.
        val conversation = BackendStandIn.seed("conversations", mapOf("participant_ids" to listOf(me, coachId), "user_id" to me, "closed" to false)).get("id").asInt
        BackendStandIn.seed("messages", mapOf("conversation_id" to conversation, "sender_id" to coachId, "recipient_id" to me,
            "body" to "How did the week go?", "read_by_recipient" to false, "created_at" to BackendStore.now()))
        // Truncating to the hour gives a whole-hour start; for example 14:37 two days ahead
        // becomes 14:00, ending at 14:30.
        val start = Instant.now().plus(2, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS)
        // Seeded under the member's id as confirmed, neither canceled nor complete, with the coach
        // as participant and creator.
        val session = BackendStandIn.seed("appointments", mapOf("participant_id" to coachId, "starts_at" to BackendStore.format(start),
            "ends_at" to BackendStore.format(start.plus(30, ChronoUnit.MINUTES)), "title" to "Session with Casey Coach", "requested_length" to 30,
            "participant" to coach, "creator" to coach, "canceled" to false, "complete" to false, "confirmed" to true), me).get("id").asInt

        // The app is closed: the message's notification starts it, past the splash, on the conversation with the coach, who has no photo.
        val main = AppTestSupport.next(AppTestSupport.launch(tap(mapOf("event" to "message", "sender_id" to "$coachId",
            "conversation_id" to "$conversation", "title" to "Casey Coach", "body" to "How did the week go?"))).get())
        // Requires both the coach's name and the message body, so the conversation itself must be
        // showing.
        AppTestSupport.waitUntil(what = "the conversation") { AppTestSupport.texts(main).containsAll(listOf("Casey Coach", "How did the week go?")) }

        // The app is open on another screen: a reminder's notification opens the session, a link's notification the linked tab.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tap(mapOf("event" to "appointment_reminder",
            "appointment_id" to "$session", "title" to "Your session starts soon")))
        // The coach's name alone is not enough; a SessionDetailsFragment must also be visible
        // somewhere in the fragment tree.
        AppTestSupport.waitUntil(what = "the session") {
            "Casey Coach" in AppTestSupport.texts(main) && all((main as FragmentActivity).supportFragmentManager.fragments).any { it is SessionDetailsFragment && it.isVisible }
        }
        // The link names the sessions view, which should show the ScheduleListFragment.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tap(mapOf("event" to "deep_link",
            "link" to "zenrivel://member/sessions_view", "title" to "Your sessions")))
        AppTestSupport.waitUntil(what = "the sessions tab") { all((main as FragmentActivity).supportFragmentManager.fragments).any { it is ScheduleListFragment && it.isVisible } }
    }

    @After fun endSession() = AppTestSupport.endSession()

    /** Delivers a push to the messaging service and returns the intent that its notification opens when tapped. */
    private fun tap(data: Map<String, String>): Intent {
        // Each call sets up a fresh service instance.
        val service = Robolectric.setupService(ZenriVelMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // single fails the test unless exactly one notification is recorded at that point.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // "android.title" is the key of Notification.EXTRA_TITLE.
        assertEquals(data["title"], shown.extras.getString("android.title"))
        // The !! throws if the intent names no component.
        return shadowOf(shown.contentIntent).savedIntent.also { assertEquals(MainNavGraphActivity::class.java.name, it.component!!.className) }
    }

    /**
     * Flattens the fragment tree, with each parent placed before its children.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
