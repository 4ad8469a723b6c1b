package co.zenrivel.zenrivel.signup

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.TokenStorage
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A6: from the login, an individual signs up with email and password; the account is made unconfirmed and signed in. */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun individualSignsUpWithEmail() {
        AppTestSupport.backend()
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val nav = (intro.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

        intro.findViewById<View>(R.id.sign_up_button).performClick()
        AppTestSupport.waitUntil(what = "the sign-up options") { nav.currentDestination?.id == R.id.nav_graph_landing_page }
        intro.findViewById<View>(R.id.second_option_card).performClick()
        AppTestSupport.waitUntil(what = "the sign-up form") { nav.currentDestination?.id == R.id.sign_up_fragment }
        intro.findViewById<EditText>(R.id.email_edit).setText("New@Example.org")
        intro.findViewById<EditText>(R.id.confirm_email_edit).setText("Secret123")
        intro.findViewById<CheckBox>(R.id.terms_check_box).isChecked = true
        intro.findViewById<View>(R.id.sign_up_button).performClick()

        AppTestSupport.waitUntil(what = "the new session") { TokenStorage.get().authToken != null }
        val user = BackendStandIn.records("users").single { it.get("email").asString == "new@example.org" }
        assertEquals(true, user.get("confirmed_at").isJsonNull)
        assertNotNull(user.get("confirmation_token").asString)
    }

    /** A6: on the sign-up options, the enterprise option goes back to the login, which shows "check your email". */
    @Test
    fun enterpriseOptionShowsCheckEmail() {
        AppTestSupport.backend()
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val nav = (intro.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

        intro.findViewById<View>(R.id.sign_up_button).performClick()
        AppTestSupport.waitUntil(what = "the sign-up options") { nav.currentDestination?.id == R.id.nav_graph_landing_page }
        intro.findViewById<View>(R.id.first_option_card).performClick()

        AppTestSupport.waitUntil(what = "the check-email screen") { nav.currentDestination?.id == R.id.check_email_fragment }
        assertEquals(listOf(R.id.login_fragment, R.id.check_email_fragment), nav.currentBackStack.value.drop(1).map { it.destination.id })
    }
}
