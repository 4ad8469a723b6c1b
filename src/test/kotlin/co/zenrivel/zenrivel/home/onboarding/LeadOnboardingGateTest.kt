/*
 * Runs the app under Robolectric as a signed-in member with primary coaching enabled and member
 * onboarding not completed, and checks what the Home tab shows. Each test starts the backend,
 * signs in with those member fields, launches the app and takes the activity that follows the
 * launch. It then polls the visible fragments, which all() gathers from every nested child
 * manager, until the gate appears. The first test follows the gate's button to the web onboarding
 * page, comes back and signs out. The second marks onboarding completed in the backend store
 * before pressing Back.
 */
package co.zenrivel.zenrivel.home.onboarding

import co.zenrivel.zenrivel.AppTestSupport.press
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.TokenStorage
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.home.HomeContentFragment
import co.zenrivel.zenrivel.splash.IntroScreenActivity
import co.zenrivel.zenrivel.webview.WebFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Home tab shows a lead member who has not finished onboarding the gate instead of the home content; its
 * button opens the onboarding page, and its sign-out signs out.
 */
@RunWith(RobolectricTestRunner::class)
class LeadOnboardingGateTest {

    @Test
    fun leadMemberWithoutOnboardingSeesTheGate() {
        // base is the backend's address; the onboarding URL asserted below is built from it.
        val base = AppTestSupport.backend()
        // These two member fields choose the gate: coaching is on and onboarding is not completed.
        AppTestSupport.signIn(mapOf("primary_coaching_enabled" to true, "completed_member_onboarding" to false))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        // A lambda, so each call reads the fragment tree again; fragments come and go as the
        // screen changes, and a list taken once would go stale.
        val shown = { all(main.supportFragmentManager.fragments).filter { it.isVisible } }

        // waitUntil polls until the gate is among the visible fragments; what names the thing
        // being awaited.
        AppTestSupport.waitUntil(what = "the onboarding gate") { shown().any { it is LeadOnboardingRequiredFragment } }
        // The gate takes the home content's place, so HomeContentFragment must not be visible at
        // the same time.
        assertFalse(shown().any { it is HomeContentFragment })
        assertTrue(AppTestSupport.texts(main).containsAll(listOf("Finish setting up your coaching", "Complete onboarding", "Sign out")))

        // isShown is true only if the button and all its ancestors are visible, so the press below
        // reaches a button a member could see.
        val button = main.findViewById<TextView>(R.id.empty_view_button)
        assertTrue(button.isShown)
        button.press()
        // The primary navigation fragment holds the nav controller that the button navigates with.
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        AppTestSupport.waitUntil(what = "the onboarding page") { nav.currentDestination?.id == R.id.webViewFragment }
        // getSerializable(String) is deprecated on newer APIs, hence the suppression; ARG_KEY
        // carries the WebViewArgs of the web page.
        @Suppress("DEPRECATION")
        val page = nav.currentBackStackEntry!!.arguments!!.getSerializable("ARG_KEY") as WebFragment.WebViewArgs
        // The page opens on the backend's own address, base followed by /member/onboarding.
        assertEquals("$base/member/onboarding", page.webUrl)

        // Popping the web page returns to the Home tab, where the gate must be visible again.
        nav.popBackStack()
        AppTestSupport.waitUntil(what = "the gate again") { shown().any { it is LeadOnboardingRequiredFragment } }
        val signOut = main.findViewById<View>(R.id.sign_out_button)
        // width > 0 checks that the button was laid out and not only marked visible.
        assertTrue(signOut.isShown && signOut.width > 0)
        signOut.press()

        // The stored auth token is cleared by the time the press returns, before any restart.
        assertNull(TokenStorage.get().authToken)
        // The app starts afresh, in a new task: its splash opens the login.
        val restart = shadowOf(main.application).nextStartedActivity
        // The intent that sign-out started is replayed into a fresh MainNavGraphActivity, which
        // must finish itself and hand over to the intro screen.
        val splash = Robolectric.buildActivity(MainNavGraphActivity::class.java, restart).setup().get()
        AppTestSupport.waitUntil(what = "the login") { splash.isFinishing }
        // The class name is read from the next intent the splash started.
        assertEquals(IntroScreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /** Onboarding finished on the web page: Back from it shows the home content, as the server now has the member. */
    @Test
    fun leadMemberWhoFinishesOnboardingGetsTheHomeContent() {
        // The returned address is not needed here, but the call still brings up the backend for
        // this test.
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("primary_coaching_enabled" to true, "completed_member_onboarding" to false))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val shown = { all(main.supportFragmentManager.fragments).filter { it.isVisible } }
        AppTestSupport.waitUntil(what = "the onboarding gate") { shown().any { it is LeadOnboardingRequiredFragment } }
        main.findViewById<TextView>(R.id.empty_view_button).press()
        val nav = (main.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        AppTestSupport.waitUntil(what = "the onboarding page") { nav.currentDestination?.id == R.id.webViewFragment }

        // The member record is changed while holding the lock on BackendStandIn.store, so the
        // server's next answer has onboarding completed while the web page is still open.
        synchronized(BackendStandIn.store) { AppTestSupport.member().addProperty("completed_member_onboarding", true) }
        // Back from the web page returns to Home, which must now show the home content.
        main.onBackPressedDispatcher.onBackPressed()

        AppTestSupport.waitUntil(what = "the home content") { shown().any { it is HomeContentFragment } }
        // The gate must be gone, not just covered by the home content.
        assertFalse(shown().any { it is LeadOnboardingRequiredFragment })
    }

    /**
     * Flattens depth-first: each fragment comes first, then everything under its child manager,
     * recursively. An empty list gives an empty result.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * JUnit runs this after each test, whether the test passed or failed.
     */
    @After fun endSession() = AppTestSupport.endSession()
}
