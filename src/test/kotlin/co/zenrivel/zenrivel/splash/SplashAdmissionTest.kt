/*
 * Drives a signed-in launch with the given member fields until the splash finishes, then checks
 * the hand-off intent, the cleared token and the texts of the login's alert. The shared launchAs
 * helper holds every assertion, and each test only supplies the member fields that should make the
 * app turn the member away.
 */
package co.zenrivel.zenrivel.splash

import android.widget.TextView
import app.auth.TokenStorage
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in user the app doesn't serve is signed out and sent to the login, which says why and offers the website. */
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
        // The address may end in a slash, so it is trimmed before the comparison, and a missing
        // extra fails it.
        assertEquals(base, next.getStringExtra(IntroScreenActivity.ARG_FORCE_LOGIN_PATH)?.trimEnd('/'))
        // Turning the member away must also clear the stored token, not just leave the screen.
        assertNull(TokenStorage.get().authToken)
        // The login says why, and offers the website.
        val login = Robolectric.buildActivity(IntroScreenActivity::class.java, next).setup().get()
        var alert: GenericDialog? = null
        AppTestSupport.waitUntil(what = "the login's alert") {
            // The alert is registered in the child fragment manager of the login's primary
            // navigation fragment, not in the activity's own manager.
            alert = login.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("LOGIN_NOT_ALLOWED_ALERT") as GenericDialog?
            alert?.view != null
        }
        val texts = listOf(R.id.generic_dialog_title, R.id.generic_dialog_message, R.id.generic_dialog_primary_button)
            .map { alert!!.requireView().findViewById<TextView>(it).text.toString() }
        // Both cases expect these same three texts, in the order title, message, button.
        assertEquals(listOf("Please log in on the web", "Your program is not supported in the app yet. Please sign in on the web.", "Open the website"), texts)
    }

    @Test
    fun mobileDisabledMemberIsRejectedEvenInPrimaryCoaching() = launchAs(mapOf("mobile_disabled" to true))

    @Test
    fun coachOutsideCoachingAndCareIsRejected() = launchAs(mapOf("roles" to listOf("coach"), "primary_coaching_enabled" to false))
}
