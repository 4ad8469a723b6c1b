package co.zenrivel.zenrivel.login

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An account that signs in with Google gets the Google screen; Google's sign-in (play-services-auth as it runs
 * here) hands back an id token, which the backend verifies, and the app opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    @After
    fun endSession() = AppTestSupport.endSession()

    /** From the launcher, the login with the Google account's e-mail, to the Google screen. */
    private fun openGoogleScreen(): FragmentActivity {
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val nav = (intro.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        intro.findViewById<EditText>(R.id.email_input).setText("g@gmail.example")
        intro.findViewById<View>(R.id.submit_button).press()
        AppTestSupport.waitUntil(what = "the Google screen") { nav.currentDestination?.id == R.id.pending_active_plook_fragment }
        return intro
    }

    private fun button(activity: Activity, id: Int, label: String) = activity.findViewById<Button>(id).also {
        assertTrue(it.isShown)
        assertEquals(label, it.text.toString())
    }

    @Test
    fun googleIdTokenSignsInAndOpensTheMainScreen() {
        AppTestSupport.backend()
        val user = BackendStandIn.seedUser("g@gmail.example", "", mapOf("login_method" to "google"))
        BackendStandIn.seed("google_identities", mapOf("id_token" to "google-id-token"), user.get("id").asInt)
        val intro = openGoogleScreen()

        button(intro, R.id.continue_google_button, "Continue with Google").press()
        val google = shadowOf(intro).nextStartedActivity
        val account = GoogleSignInAccount.zaa(null, "google-id-token", "g@gmail.example", null, "G", "Member", null, Long.MAX_VALUE / 1000, "g", emptySet<com.google.android.gms.common.api.Scope>())
        shadowOf(intro).receiveResult(google, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        // The app starts afresh: the splash finds the new session and opens the main screen.
        val main = AppTestSupport.next(AppTestSupport.next(intro)) as MainNavGraphActivity
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }

    /** The screen's other button goes back to the login by e-mail, with the address filled in. */
    @Test
    fun emailButtonGoesBackToTheEmailLogin() {
        AppTestSupport.backend()
        BackendStandIn.seedUser("g@gmail.example", "", mapOf("login_method" to "google"))
        val intro = openGoogleScreen()

        button(intro, R.id.continue_apple_button, "Continue with e-mail").press()

        val nav = (intro.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        AppTestSupport.waitUntil(what = "the e-mail login") { nav.currentDestination?.id == R.id.login_fragment }
        assertEquals("g@gmail.example", intro.findViewById<EditText>(R.id.email_input).text.toString())
    }
}
