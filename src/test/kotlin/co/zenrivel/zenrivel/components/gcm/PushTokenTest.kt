/*
 * Hands a device token straight to the messaging service's onNewToken and checks that
 * App.sharedInstance keeps it. It then signs in a member whose data carries "member-channel" and
 * launches the app. The test waits, in turn, for a MainFragment as the sole child of the primary
 * navigation fragment, for the current channel to equal that member's UserData, and for a
 * push_devices record. It then asserts there is exactly one record, pairing the token with the
 * channel.
 */
package co.zenrivel.zenrivel.components.gcm

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.network.services.UserData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A new device token is kept for the push subscription; a member with a messaging channel passes the splash, subscribed to it, and the device gets its pushes. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    @Test
    fun newTokenIsRegisteredAndTheMembersChannelSubscribed() {
        AppTestSupport.backend()
        Robolectric.setupService(ZenriVelMessagingService::class.java).onNewToken("device-token-1")
        assertEquals("device-token-1", App.sharedInstance.deviceToken)

        // The extra field is added to the signed-in member's data.
        AppTestSupport.signIn(mapOf("channel" to "member-channel"))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        // The safe calls yield null until the host and its children exist, so the wait keeps
        // polling instead of throwing.
        AppTestSupport.waitUntil(what = "the main screen") { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.singleOrNull() is MainFragment }
        // Compares the current channel by equality with the member's id and channel.
        AppTestSupport.waitUntil(what = "the channel's subscription") { App.sharedInstance.currentChannel == UserData(AppTestSupport.member().get("id").asInt, "member-channel") }
        AppTestSupport.waitUntil(what = "the device's push registration") { BackendStandIn.records("push_devices").isNotEmpty() }
        // Comparing with a one-element list means a duplicate registration would also fail the
        // test.
        assertEquals(listOf("device-token-1" to "member-channel"), BackendStandIn.records("push_devices").map { it.get("token").asString to it.get("channel").asString })
    }
}
