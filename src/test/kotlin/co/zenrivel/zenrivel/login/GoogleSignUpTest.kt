package co.zenrivel.zenrivel.login

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-up primer's "Create an account" opens the Google sign-up, which asks for the terms first; a new Google
 * account then registers with its id token and the app opens the main screen. (A class of its own, apart from
 * GoogleSignInTest's sign-in that also ends on the main screen: each class starts the app in a process of its own.)
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignUpTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun newGoogleAccountSignsUpFromThePrimer() {
        AppTestSupport.backend()
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val nav = (intro.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        intro.findViewById<View>(R.id.sign_up_button).press()
        AppTestSupport.waitUntil(what = "the sign-up options") { nav.currentDestination?.id == R.id.nav_graph_landing_page }
        listOf(R.id.first_option_card, R.id.second_option_card).map { intro.findViewById<ViewGroup>(it) }
            .single { it.isShown && (it.getChildAt(0) as TextView).text.toString() == "Create an account" }.press()
        AppTestSupport.waitUntil(what = "the Google sign-up") { nav.currentDestination?.id == R.id.social_login_fragment }

        val google = intro.findViewById<Button>(R.id.continue_google_button)
        assertEquals("Continue with Google", google.text.toString())
        google.press()
        val error = intro.findViewById<TextView>(R.id.error_text)
        AppTestSupport.waitUntil(what = "the terms check") { error.isShown && error.text.toString() == "Accept terms and conditions" }
        assertNull(shadowOf(intro).nextStartedActivity)
        intro.findViewById<CheckBox>(R.id.accept_terms_check_box).press()
        google.press()
        // Google's id token is a JWT whose payload names the account's e-mail.
        val base64 = java.util.Base64.getUrlEncoder().withoutPadding()
        val idToken = listOf("{\"alg\":\"none\"}", "{\"email\":\"new@gmail.example\"}").joinToString(".") { base64.encodeToString(it.toByteArray()) } + "."
        val account = GoogleSignInAccount.zaa(null, idToken, "new@gmail.example", null, "New", "Member", null, Long.MAX_VALUE / 1000, "n", emptySet<com.google.android.gms.common.api.Scope>())
        shadowOf(intro).receiveResult(shadowOf(intro).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        // The app starts afresh: the splash finds the new session and opens the main screen.
        val main = AppTestSupport.next(AppTestSupport.next(intro)) as MainNavGraphActivity
        val mainNav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.mainFragment, mainNav.currentDestination?.id)
        val user = BackendStandIn.records("users").single()
        assertEquals(listOf("new@gmail.example", "New", "true"), listOf("email", "first_name", "accepted_terms").map { user.get(it).asString })
        assertEquals(user.get("id").asInt, BackendStandIn.records("google_identities").single { it.get("id_token").asString == idToken }.get("user_id").asInt)
    }
}
