package co.zenrivel.zenrivel.components.gcm

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B3: a deep-link push becomes a notification whose tap opens the main activity with the link. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun deepLinkPushShowsNotificationThatOpensTheApp() {
        AppTestSupport.backend()
        val service = Robolectric.setupService(ZenriVelMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "event" to "deep_link", "link" to "zenrivel://member/focus_areas", "title" to "New focus areas", "body" to "Pick yours")).build())

        val context = ApplicationProvider.getApplicationContext<Context>()
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New focus areas", shown.extras.getString("android.title"))
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainNavGraphActivity::class.java.name, tap.component!!.className)
        assertEquals("zenrivel://member/focus_areas", tap.getStringExtra("link"))
    }
}
