package co.zenrivel.zenrivel.signup

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.AppTestSupport.press
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.splash.IntroScreenActivity
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The link in the confirmation e-mail, given to the launcher, confirms the account; the app then starts afresh. */
@RunWith(RobolectricTestRunner::class)
class EmailConfirmationTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    private fun link(token: String) = Intent(Intent.ACTION_VIEW, Uri.parse("zenrivel://users/confirmation?confirmation_token=$token"))

    @Test
    fun signedOutLinkConfirmsTheAccountAndTheAppOpensTheLogin() {
        AppTestSupport.backend()
        BackendStandIn.seedUser("new@example.org", "Secret123", mapOf("confirmed_at" to null, "confirmation_token" to "link-token"))
        lateinit var app: FragmentActivity

        val status = AppTestSupport.exitStatus {
            app = AppTestSupport.launch(link("link-token")).get() as FragmentActivity
            AppTestSupport.waitUntil(what = "the app's restart") { false }
        }

        assertEquals(0, status)
        val nav = (app.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.sign_up_email_confirmation_fragment, nav.currentDestination?.id)
        assertFalse(BackendStandIn.records("users").single().get("confirmed_at").isJsonNull)
        // The app starts afresh, signed out: the splash opens the login.
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("EmailConfirmed", restart.getStringExtra("LaunchAfterAndroidKilledApp"))
        val splash = Robolectric.buildActivity(MainNavGraphActivity::class.java, restart).setup().get()
        AppTestSupport.waitUntil(what = "the login") { splash.isFinishing }
        assertEquals(IntroScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /** A link used before: the member reads that it is no longer valid, nothing is confirmed, and OK starts the app afresh. */
    @Test
    fun usedLinkSaysItIsNoLongerValid() {
        AppTestSupport.backend()
        BackendStandIn.seedUser("new@example.org", "Secret123", mapOf("confirmed_at" to null, "confirmation_token" to "new-token"))
        val app = AppTestSupport.launch(link("old-token")).get() as FragmentActivity

        var dialog: GenericDialog? = null
        AppTestSupport.waitUntil(what = "the error") {
            dialog = app.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<GenericDialog>().firstOrNull()
            dialog?.view != null
        }
        val view = dialog!!.requireView()
        assertEquals("Something went wrong", view.findViewById<TextView>(R.id.generic_dialog_title).text.toString())
        assertEquals("This confirmation link is no longer valid. Request a new one.", view.findViewById<TextView>(R.id.generic_dialog_message).text.toString())
        assertTrue(BackendStandIn.records("users").single().get("confirmed_at").isJsonNull)

        // OK starts the app afresh in a new task (the process goes on): signed out, its splash opens the login.
        val ok = view.findViewById<Button>(R.id.generic_dialog_primary_button)
        assertEquals("OK", ok.text.toString())
        ok.press()
        val restart = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val splash = Robolectric.buildActivity(MainNavGraphActivity::class.java, restart).setup().get()
        AppTestSupport.waitUntil(what = "the login") { splash.isFinishing }
        assertEquals(IntroScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
