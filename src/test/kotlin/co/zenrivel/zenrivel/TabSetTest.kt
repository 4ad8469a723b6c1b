/*
 * Reaches the NavigationViewModel of a member signed in with no features. For each case, it clears
 * the feature flags' stored preferences, stores true for the named features, and calls
 * buildTabList on a copy of the user. So only the stored set and careActive vary between cases.
 */
package co.zenrivel.zenrivel

import androidx.fragment.app.FragmentActivity
import features.DefaultFeatureProvider
import co.zenrivel.zenrivel.TabType.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first feature that holds, in the order coach, async member, AI member, manage plans, decides the tabs; the insights tab follows the member. */
@RunWith(RobolectricTestRunner::class)
class TabSetTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun tabsFollowRoleAndFeatures() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        lateinit var model: NavigationViewModel
        AppTestSupport.waitUntil(what = "the tabs") {
            val fragment = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
            (fragment as? MainFragment)?.model?.tabState?.value?.also { model = fragment.model } != null
        }
        val user = model.currentData.user
        // Reaching the preferences needs the provider to be a DefaultFeatureProvider; the cast
        // fails for any other kind.
        val stored = (model.featureProvider as DefaultFeatureProvider).flags.storage.preferences
        fun tabs(vararg features: String, careActive: Boolean = false): List<TabType> {
            // clear() and the puts share one editor, and commit writes them before buildTabList
            // reads the flags.
            stored.edit().clear().apply { features.forEach { putBoolean(it, true) } }.commit()
            return model.buildTabList(user.copy(careActive = careActive))
        }

        // Coach wins over async member, and async member wins over AI member. AI member wins over
        // manage_home, which only switches insights to the web view tab. manage_plans comes first,
        // and ai_coaching_tab adds AI_COACHING to its set.
        assertEquals(listOf(ASYNC_COACHING_COACH_HOME), tabs("ixvetor_coach", "ixvetor_member"))
        assertEquals(listOf(ASYNC_COACHING_MEMBER_HOME_V2, ASYNC_COACHING_CREATE, ASYNC_COACHING_HISTORY), tabs("ixvetor_member", "ai_coaching_member"))
        assertEquals(listOf(AI_COACHING, INSIGHTS_IN_WEB_VIEW, DISCOVER), tabs("ai_coaching_member", "manage_home"))
        assertEquals(listOf(MANAGE_PLANS, MANAGE_INSIGHTS, AI_COACHING, SCHEDULE), tabs("manage_plans", "ai_coaching_tab"))
        // With no features, careActive gives INSIGHTS_V3; growth_insights_in_webview_a swaps it
        // for INSIGHTS_IN_WEB_VIEW.
        assertEquals(listOf(HOME, INSIGHTS_V3, DISCOVER, SCHEDULE), tabs(careActive = true))
        assertEquals(listOf(HOME, INSIGHTS_IN_WEB_VIEW, DISCOVER, SCHEDULE), tabs("growth_insights_in_webview_a", careActive = true))
    }
}
