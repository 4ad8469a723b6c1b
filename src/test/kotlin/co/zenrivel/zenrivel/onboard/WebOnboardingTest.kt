package co.zenrivel.zenrivel.onboard

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member with an onboarding flow still to do goes from the splash to the web onboarding, which loads the onboarding page. */
@RunWith(RobolectricTestRunner::class)
class WebOnboardingTest {

    @Test
    fun pendingOnboardingFlowOpensTheWebOnboarding() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("primary_coaching_enabled" to true))
        val me = BackendStandIn.records("users").last().get("id").asInt
        BackendStandIn.seed("onboarding_flows", mapOf("name" to "member_onboarding", "deeplink_url" to null, "user_id" to me))
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the onboarding page") { loadedUrl(intro)?.contains("/member/onboarding") == true }
    }

    /** A returning direct-paying member is sent to the reactivation flow their consumer profile links. */
    @Test
    fun returningDirectPayerOpensTheReactivationFlow() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("primary_coaching_enabled" to true, "direct_payer" to true))
        val me = BackendStandIn.records("users").last().get("id").asInt
        BackendStandIn.seed("consumer_profiles", mapOf("user_id" to me, "is_returning_member" to true, "reactivation_flow_url" to "$base/member/reactivate"))
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the reactivation page") { loadedUrl(intro)?.contains("/member/reactivate") == true }
    }

    /** A direct-paying member who has not created the account yet is sent to the account creation link their user record gives. */
    @Test
    fun directPayerWithoutAccountCreationOpensTheAccountCreationLink() {
        AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("direct_payer" to true, "completed_account_creation" to false, "completed_member_onboarding" to false))
        val intro = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity

        AppTestSupport.waitUntil(what = "the account creation page") { loadedUrl(intro)?.contains("/member/account_creation") == true }
    }

    /** The url the web onboarding of [intro] loaded. */
    private fun loadedUrl(intro: FragmentActivity): String? =
        all(intro.supportFragmentManager.fragments).filterIsInstance<OnboardFragment>().firstOrNull()?.view?.let { find(it) }?.let { shadowOf(it).lastLoadedUrl }

    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    private fun find(view: android.view.View): WebView? = view as? WebView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @After fun endSession() = AppTestSupport.endSession()
}
