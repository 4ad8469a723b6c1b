package co.zenrivel.zenrivel.splash

import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher shows the splash, which checks the version and, with nobody signed in, opens the login. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    @Test
    fun signedOutLaunchOpensTheLogin() {
        AppTestSupport.backend()
        val activity = AppTestSupport.launch().get()

        AppTestSupport.waitUntil(what = "the login screen") { activity.isFinishing }
        assertEquals(IntroScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
