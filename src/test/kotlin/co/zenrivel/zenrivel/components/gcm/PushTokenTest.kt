package co.zenrivel.zenrivel.components.gcm

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** B4: a new device token is kept for the push subscription. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    @Test
    fun newTokenIsRegistered() {
        AppTestSupport.backend()
        Robolectric.setupService(ZenriVelMessagingService::class.java).onNewToken("device-token-1")

        assertEquals("device-token-1", App.sharedInstance.deviceToken)
    }
}
