package co.zenrivel.zenrivel.login

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.splash.IntroScreenActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse

/** The login asks for the email, finds how that account signs in (password or SSO), and signs in. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    companion object {
        /** The app builds its API client when it starts, so the stand-in's address must be set before. */
        @BeforeClass @JvmStatic
        fun startBackend() { BackendStandIn.start() }
    }

    /** The app's process-wide state (Koin, the stored session) outlives a test: each test starts signed out. */
    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun emailThenPasswordSignsInAndGoesOn() {
        AppTestSupport.backend()
        BackendStandIn.seedUser(AppTestSupport.EMAIL, AppTestSupport.PASSWORD)
        // launch() starts the app's entry activity, and next() follows it to the activity it
        // starts; for a signed-out user that must be the intro screen.
        val intro = AppTestSupport.next(AppTestSupport.launch().get())
        assertEquals(IntroScreenActivity::class.java, intro.javaClass)

        intro.findViewById<EditText>(R.id.email_input).setText(AppTestSupport.EMAIL)
        intro.findViewById<View>(R.id.submit_button).press()
        val password = intro.findViewById<EditText>(R.id.password_input)
        // The password field only appears after the email's login method is looked up
        // asynchronously, so it is awaited rather than filled at once.
        AppTestSupport.waitUntil(what = "the password field") { password.visibility == View.VISIBLE }
        password.setText(AppTestSupport.PASSWORD)
        // The same submit button now sends the password instead of the email.
        intro.findViewById<View>(R.id.submit_button).press()

        // The app starts afresh: the splash finds the new session and opens the main screen.
        val main = AppTestSupport.next(AppTestSupport.next(intro)) as MainNavGraphActivity
        // The cast throws if the primary navigation fragment is not a NavHostFragment, which fails
        // the test rather than reading a wrong destination.
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }

    /** An SSO account opens the browser's OAuth request (PKCE, email as hint); the code it brings back signs in. */
    @Test
    fun ssoAccountSignsInThroughTheAuthorizationRequest() {
        AppTestSupport.backend()
        // The empty password and login_method "sso" make the email lead to the SSO path instead of
        // the password field.
        val user = BackendStandIn.seedUser("sso@corp.example", "", mapOf("login_method" to "sso"))
        // The configuration's domain is the same as the email's domain, corp.example.
        BackendStandIn.seed("saml_configurations", mapOf(
            "domain" to "corp.example", "display_name" to "Corp", "links" to mapOf("initiation" to mapOf("href" to "https://idp.invalid/start")),
        ))
        // Without an activity that handles browsable http and https links, the authorization
        // request has nowhere to go.
        installBrowser()
        val intro = AppTestSupport.next(AppTestSupport.launch().get())

        intro.findViewById<EditText>(R.id.email_input).setText("sso@corp.example")
        intro.findViewById<View>(R.id.submit_button).press()

        // peekNextStartedActivity leaves the intent in place; the next line takes it with
        // nextStartedActivity, so the same intent is not read twice.
        AppTestSupport.waitUntil(what = "the authorization request") { shadowOf(intro).peekNextStartedActivity() != null }
        val started = shadowOf(intro).nextStartedActivity
        // The !! fails the test at this line if the started intent has no "authRequest" extra.
        val request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest")!!)
        assertEquals(BackendStandIn.start() + "/oauth/authorize?layout=pages_without_header_footer", request.configuration.authorizationEndpoint.toString())
        assertEquals("zenrivel://oauth/android", request.redirectUri.toString())
        assertEquals("sso@corp.example", request.loginHint)
        // S256 is the PKCE challenge method that hashes the code verifier.
        assertEquals("S256", request.codeVerifierChallengeMethod)

        // The code is stored under the seeded user's id, so exchanging "sso-code" signs in that
        // user.
        BackendStandIn.seed("authorization_codes", mapOf("code" to "sso-code"), user.get("id").asInt)
        // The response copies the request's state, so the returned result matches the request that
        // was sent.
        val response = AuthorizationResponse.Builder(request).setAuthorizationCode("sso-code").setState(request.state).build()
        // This delivers the browser's result to the intro screen as if the browser had returned
        // it.
        shadowOf(intro).receiveResult(started, Activity.RESULT_OK, response.toIntent())
        val main = AppTestSupport.next(AppTestSupport.next(intro)) as MainNavGraphActivity
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }

    /** The device's browser, which the OAuth request opens. */
    private fun installBrowser() {
        // Registers a browser package on the shadow package manager. Its activity gets a VIEW
        // filter for browsable and default intents with http and https data, so a query for web
        // links resolves to it.
        val pm = shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        pm.installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
        })
    }
}
