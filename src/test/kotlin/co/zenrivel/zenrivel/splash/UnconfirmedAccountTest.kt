/*
 * Both tests sign in a member with no confirmed_at and with a confirmation token. One launches
 * normally and expects the check-email destination, and the other launches with the confirmation
 * link and expects the app to exit with the record confirmed.
 */
package co.zenrivel.zenrivel.splash

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member whose e-mail is not confirmed (/users/me answers 423) is told to check their e-mail. */
@RunWith(RobolectricTestRunner::class)
class UnconfirmedAccountTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun unconfirmedMemberIsToldToCheckTheirEmail() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("confirmed_at" to null, "confirmation_token" to "link-token"))
        val app = AppTestSupport.launch().get() as FragmentActivity
        // The destination is read through the activity's NavHostFragment, so the cast fails if the
        // primary navigation fragment is anything else.
        val nav = (app.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

        AppTestSupport.waitUntil(what = "the check-email screen") { nav.currentDestination?.id == R.id.check_email_fragment }
        assertTrue(AppTestSupport.texts(app).containsAll(listOf("Check your e-mail", "Open the link in the e-mail we sent you to confirm your account.")))
        // The check-email screen is a destination inside the launched activity, so that activity
        // stays open.
        assertFalse(app.isFinishing)
    }

    /** While signed in: the e-mail's link, given to the launcher, opens the confirmation instead, which confirms the account. */
    @Test
    fun unconfirmedMemberOpeningTheLinkIsConfirmed() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("confirmed_at" to null, "confirmation_token" to "link-token"))
        // The token in the link is the same value seeded at signIn.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zenrivel://users/confirmation?confirmation_token=link-token"))

        val status = AppTestSupport.exitStatus {
            AppTestSupport.launch(link)
            // The condition is never true, so the block ends only through the app's exit, whose
            // status exitStatus returns.
            AppTestSupport.waitUntil(what = "the app's restart") { false }
        }

        assertEquals(0, status)
        assertFalse(AppTestSupport.member().get("confirmed_at").isJsonNull)
    }
}
