/*
 * Feeds RemoteMessages straight into ZenriVelMessagingService.onMessageReceived and reads what
 * Robolectric's shadow NotificationManager recorded. The local tap cancels all notifications
 * first, so it sees only this push's notification. It returns null when the push posted none and
 * throws when it posted several. The assertions tie trackingUrl pushes to the "courier" source and
 * event pushes to "zenrivel". A trackingUrl with a clickAction becomes a deep_link event carrying
 * that link.
 */
package co.zenrivel.zenrivel.components.gcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import co.zenrivel.zenrivel.AppTestSupport
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each kind of push becomes the notification its event calls for, marked with who sent it; one that lacks what it needs shows none. */
@RunWith(RobolectricTestRunner::class)
class PushClassificationTest {

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun pushesAreClassifiedBySenderAndEvent() {
        AppTestSupport.backend()
        // One service instance, created and set up by Robolectric, handles every push in the test.
        val service = Robolectric.setupService(ZenriVelMessagingService::class.java)
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager)
        fun tap(data: Map<String, String>): Intent? {
            // Clears notifications from earlier pushes so singleOrNull judges only this one.
            manager.cancelAll()
            service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())
            // savedIntent is the Intent the notification's PendingIntent was built from; the
            // result is null when no notification was posted.
            return shown.allNotifications.singleOrNull()?.let { shadowOf(it.contentIntent).savedIntent }
        }

        // Robolectric keeps the extras of the one pending intent across notifications, so the pushes without an event come first.
        assertNull(tap(mapOf("trackingUrl" to "https://tracking.example/t/2", "title" to "Hi"))!!.getStringExtra("event"))
        // An unrecognised event still posts a notification, but its intent carries no event extra.
        assertNull(tap(mapOf("event" to "something_new", "title" to "Hi"))!!.getStringExtra("event"))
        // trackingUrl together with clickAction marks this push as a courier deep link.
        val courier = tap(mapOf("trackingUrl" to "https://tracking.example/t/1", "clickAction" to "zenrivel://member/focus_areas", "title" to "Hi"))!!
        assertEquals("deep_link", courier.getStringExtra("event"))
        assertEquals("zenrivel://member/focus_areas", courier.getStringExtra("link"))
        assertEquals("courier", courier.getStringExtra("push_notification_source"))
        // Only an event push reports the "zenrivel" source, and its conversation id passes through
        // as a string.
        val message = tap(mapOf("event" to "message", "conversation_id" to "7", "title" to "New message"))!!
        assertEquals("7", message.getStringExtra("conversation_id"))
        assertEquals("zenrivel", message.getStringExtra("push_notification_source"))
        // The reminder lacks an appointment_id, so no notification is posted.
        assertNull(tap(mapOf("event" to "appointment_reminder", "title" to "Soon")))
        // This push carries a body but no title, and posts nothing.
        assertNull(tap(mapOf("event" to "xrays_created", "body" to "No title")))
        // This push has neither a title nor a body, and posts nothing.
        assertNull(tap(mapOf("event" to "session_expiring")))
    }
}
