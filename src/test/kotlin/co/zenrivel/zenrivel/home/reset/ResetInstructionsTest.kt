package co.zenrivel.zenrivel.home.reset

import co.zenrivel.zenrivel.AppTestSupport.press
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login's forgot-password link opens the reset options; an option's screen finds the account's cluster and
 * asks the web app to mail its instructions, and the login shows that they were sent.
 */
@RunWith(RobolectricTestRunner::class)
class ResetInstructionsTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    /** Opens the password reset screen from the login, as a member does. */
    private fun openPasswordReset(): Pair<FragmentActivity, NavController> {
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val nav = (intro.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        tap(intro.findViewById<TextView>(R.id.forgot_password_link), "Forgot your password?")
        AppTestSupport.waitUntil(what = "the reset options") { nav.currentDestination?.id == R.id.reset_options_fragment }
        // The options take a tap only half a second after the last one, as on a device that has been on a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val card = intro.findViewById<View>(R.id.forgot_password_container)
        assertTrue(AppTestSupport.texts(intro).contains("Reset your password"))
        tap(card, null)
        AppTestSupport.waitUntil(what = "the reset screen") { nav.currentDestination?.id == R.id.resetScreenFragment }
        return intro to nav
    }

    private fun tap(view: View, label: String?) {
        assertTrue(view.isShown)
        label?.let { assertEquals(it, (view as TextView).text.toString()) }
        view.press()
    }

    @Test
    fun forgotPasswordSendsTheResetLinkAndTheLoginSaysSo() {
        AppTestSupport.backend()
        BackendStandIn.seedUser(AppTestSupport.EMAIL, AppTestSupport.PASSWORD)
        val (intro, nav) = openPasswordReset()

        assertEquals("Reset your password", intro.findViewById<TextView>(R.id.reset_title_text).text.toString())
        intro.findViewById<EditText>(R.id.email_field).setText(" Member@Example.org ")
        tap(intro.findViewById(R.id.submit_button), "Send reset link")

        AppTestSupport.waitUntil(what = "the login with the message") {
            nav.currentDestination?.id == R.id.login_fragment && AppTestSupport.texts(intro).contains("We have sent you a link to reset your password.")
        }
        val sent = BackendStandIn.records("instructions").single()
        assertEquals(listOf("password", AppTestSupport.EMAIL), listOf(sent.get("kind").asString, sent.get("email").asString))
    }

    /** An address with no account: the screen stays with the error, and nothing is sent. */
    @Test
    fun unknownEmailStaysWithTheError() {
        AppTestSupport.backend()
        val (intro, nav) = openPasswordReset()

        intro.findViewById<EditText>(R.id.email_field).setText("nobody@example.org")
        tap(intro.findViewById(R.id.submit_button), "Send reset link")

        val error = intro.findViewById<TextView>(R.id.error_text)
        AppTestSupport.waitUntil(what = "the error") { error.isShown }
        assertEquals("Please enter a correct email address", error.text.toString())
        assertEquals(R.id.resetScreenFragment, nav.currentDestination?.id)
        assertTrue(BackendStandIn.records("instructions").isEmpty())
    }
}
