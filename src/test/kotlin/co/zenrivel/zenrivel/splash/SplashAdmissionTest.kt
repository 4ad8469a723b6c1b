package co.zenrivel.zenrivel.splash

import app.auth.TokenStorage
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A1: a signed-in user the app doesn't serve is signed out and sent to the login with the website's address. */
@RunWith(RobolectricTestRunner::class)
class SplashAdmissionTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    private fun launchAs(fields: Map<String, Any?>) {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(fields)
        val splash = AppTestSupport.launch().get()

        AppTestSupport.waitUntil(what = "the login") { splash.isFinishing }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(IntroScreenActivity::class.java.name, next.component!!.className)
        assertEquals(base, next.getStringExtra(IntroScreenActivity.ARG_FORCE_LOGIN_PATH)?.trimEnd('/'))
        assertNull(TokenStorage.get().authToken)
    }

    @Test
    fun mobileDisabledMemberIsRejectedEvenInPrimaryCoaching() = launchAs(mapOf("mobile_disabled" to true))

    @Test
    fun coachOutsideCoachingAndCareIsRejected() = launchAs(mapOf("roles" to listOf("coach"), "primary_coaching_enabled" to false))
}
