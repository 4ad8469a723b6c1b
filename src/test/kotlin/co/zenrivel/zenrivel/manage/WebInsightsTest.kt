/*
 * Signs in a member who only has the ai_coaching_member feature and opens the main screen. It then
 * selects the second bottom tab and waits until a resumed ManageWebViewFragment's BetterWebView
 * has loaded the web insights page. The helpers search the fragment tree and then that fragment's
 * view tree.
 */
package co.zenrivel.zenrivel.manage

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An AI-coaching member's insights tab is the web app's insights page. */
@RunWith(RobolectricTestRunner::class)
class WebInsightsTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun aiCoachingMemberGetsTheWebInsights() {
        val base = AppTestSupport.backend()
        AppTestSupport.signIn(mapOf("features" to listOf("ai_coaching_member")))
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.custom_app_bar)
        AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 }

        // For this feature set, the insights sit at index 1, the second bottom tab.
        tabs.getTabAt(1)!!.select()

        AppTestSupport.waitUntil(what = "the web insights") { page(main)?.lastUrl == "$base/frontend/grow/insights/me" }
    }

    /**
     * The result is null until a ManageWebViewFragment is resumed and its view holds a
     * BetterWebView, so the wait simply keeps polling.
     */
    private fun page(main: FragmentActivity) = all(main.supportFragmentManager.fragments).firstOrNull { it is ManageWebViewFragment && it.isResumed }
        ?.view?.let { views(it) }?.filterIsInstance<BetterWebView>()?.firstOrNull()

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Child fragment managers are included, because the web fragment may be nested inside the
     * tab's own fragment.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
