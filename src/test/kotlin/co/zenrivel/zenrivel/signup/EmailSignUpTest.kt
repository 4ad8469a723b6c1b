/*
 * Drives sign-up from the launcher. openOption opens the sign-up options and presses the shown
 * card with a given label, and openForm builds on it to reach the e-mail form through the Google
 * sign-up. The first test checks that a valid sign-up leaves a stored token and an unconfirmed
 * user. The second checks that an incomplete form shows three messages and creates no user. The
 * third checks that the employer option reaches the check-email screen by way of the login.
 */
package co.zenrivel.zenrivel.signup

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.TokenStorage
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the login, an individual signs up with e-mail and password and is told to check their e-mail. */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    /** Taps a shown option of the sign-up primer by its label. */
    private fun openOption(label: String): Pair<FragmentActivity, NavController> {
        // The activity returned by next() serves every later lookup, and its navigation host's
        // controller tells which screen is current.
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val nav = (intro.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        intro.findViewById<View>(R.id.sign_up_button).press()
        AppTestSupport.waitUntil(what = "the sign-up options") { nav.currentDestination?.id == R.id.nav_graph_landing_page }
        // Both option cards are read, but only the shown one whose first child is a TextView with
        // the label is taken. single fails the test when none or both match.
        val card = listOf(R.id.first_option_card, R.id.second_option_card).map { intro.findViewById<android.view.ViewGroup>(it) }
            .single { it.isShown && (it.getChildAt(0) as TextView).text.toString() == label }
        card.press()
        return intro to nav
    }

    /** "Create an account" opens the Google sign-up, whose e-mail button opens the form. */
    private fun openForm(): Pair<FragmentActivity, NavController> {
        val (intro, nav) = openOption("Create an account")
        // Create an account leads first to the Google sign-up, whose e-mail button is then pressed
        // by its label.
        AppTestSupport.waitUntil(what = "the Google sign-up") { nav.currentDestination?.id == R.id.social_login_fragment }
        AppTestSupport.tap(intro.window.decorView, "Continue with e-mail")
        AppTestSupport.waitUntil(what = "the sign-up form") { nav.currentDestination?.id == R.id.sign_up_fragment }
        return intro to nav
    }

    @Test
    fun individualSignsUpAndIsToldToCheckTheirEmail() {
        AppTestSupport.backend()
        val (intro, nav) = openForm()
        // The e-mail is typed in mixed case, but the record looked up below is in lower case, so
        // the stored address must come out lower-cased.
        intro.findViewById<EditText>(R.id.email_edit).setText("New@Example.org")
        // confirm_email_edit receives the password here, and it has a digit, a lower-case letter
        // and an upper-case letter.
        intro.findViewById<EditText>(R.id.confirm_email_edit).setText("Secret123")
        // The terms box must be ticked, or the form stops with the third error shown in the next
        // test.
        intro.findViewById<CheckBox>(R.id.terms_check_box).press()
        intro.findViewById<View>(R.id.sign_up_button).press()

        AppTestSupport.waitUntil(what = "the check-email screen") { nav.currentDestination?.id == R.id.check_email_fragment }
        assertTrue(AppTestSupport.texts(intro).contains("Check your e-mail"))
        // A token stored right after sign-up shows that the member is signed in even though the
        // account is unconfirmed.
        assertNotNull(TokenStorage.get().authToken)
        // single fails unless exactly one user has the lower-cased address.
        val user = BackendStandIn.records("users").single { it.get("email").asString == "new@example.org" }
        assertTrue(user.get("confirmed_at").isJsonNull)
        assertNotNull(user.get("confirmation_token").asString)
    }

    /** Each check of the form says what it checks, and nothing is sent. */
    @Test
    fun formSaysWhatEachCheckWants() {
        AppTestSupport.backend()
        val (intro, _) = openForm()
        // Only the password is set. The e-mail stays empty, the terms stay unticked, and the
        // password has no digit or upper-case letter, so each of the three checks fails.
        intro.findViewById<EditText>(R.id.confirm_email_edit).setText("weakpassword")
        intro.findViewById<View>(R.id.sign_up_button).press()

        val errors = listOf(R.id.first_error_text, R.id.second_error_text, R.id.third_error_text).map { intro.findViewById<TextView>(it) }
        assertTrue(errors.all { it.isShown })
        assertEquals(
            listOf("Please enter a valid e-mail", "Use at least one digit, one lower-case and one upper-case letter in your password",
                "Please accept the terms and conditions"),
            errors.map { it.text.toString() },
        )
        // An empty users table proves that the form was not sent.
        assertTrue(BackendStandIn.records("users").isEmpty())
    }

    /** The enterprise option goes back to the login, which shows "check your e-mail". */
    @Test
    fun employerOptionShowsCheckEmail() {
        AppTestSupport.backend()
        val (_, nav) = openOption("I have access through my employer")

        AppTestSupport.waitUntil(what = "the check-email screen") { nav.currentDestination?.id == R.id.check_email_fragment }
        // drop(1) skips the graph's own entry at the bottom of the stack. What remains shows that
        // the employer option went to the login, which then opened check-email.
        assertEquals(listOf(R.id.login_fragment, R.id.check_email_fragment), nav.currentBackStack.value.drop(1).map { it.destination.id })
    }
}
