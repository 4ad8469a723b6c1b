/*
 * Signs in a member with the manage features and seeds an empty coaching profile and member
 * insights. It then selects the third bottom tab and checks the insights container. The container
 * must offer the Insights and Lead tabs, in that order, and its resumed web view fragment must
 * load the mobile insights page. The private helpers walk every fragment, child fragments
 * included, and every view under a fragment to find those screens.
 */
package co.zenrivel.zenrivel.manage

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The insights tab of a manage member: for a lead with member insights and no plan yet, the insights page and the lead tab. */
@RunWith(RobolectricTestRunner::class)
class ManageInsightsTest {

    @After
    fun endSession() = AppTestSupport.endSession()

    @Test
    fun leadWithInsightsGetsTheInsightsPage() {
        val base = AppTestSupport.backend()
        // These fields make the signed-in member a lead with member insights.
        AppTestSupport.signIn(mapOf("features" to listOf("manage_home", "manage_experience"), "connect_and_primary_coaching_active" to true))
        val me = AppTestSupport.member().get("id").asInt
        // With no coaching program cards, the member has no plan yet.
        BackendStandIn.seed("connect_profiles", mapOf("coaching_program_cards" to emptyList<Any>()), me)
        BackendStandIn.seed("member_insights", mapOf(
            "cluster" to null, "strengths" to emptyList<Any>(), "development_areas" to emptyList<Any>(),
            "links" to mapOf("wpm_report" to mapOf("href" to "$base/assessments/1")),
        ), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get()) as FragmentActivity
        val tabs = main.findViewById<TabLayout>(R.id.custom_app_bar)
        AppTestSupport.waitUntil(what = "the bottom tabs") { tabs.tabCount > 0 }

        // Index 2 is the third bottom tab; which screen sits there depends on the features seeded
        // above.
        tabs.getTabAt(2)!!.select()

        // The container is looked up again on each check, because it only exists once the tab's
        // fragments have been created.
        AppTestSupport.waitUntil(what = "the insights tabs") { container(main)?.model?.tabs?.value.orEmpty().isNotEmpty() }
        assertEquals(listOf(ManageInsightsTab.Insights, ManageInsightsTab.Lead), container(main)!!.model.tabs.value)
        AppTestSupport.waitUntil(what = "the insights page") { page(main)?.lastUrl == "$base/member/mobile_manage_insights" }
    }

    /**
     * Only a resumed ManageWebViewFragment counts, so a fragment that is still being set up or is
     * hidden is skipped.
     */
    private fun page(main: FragmentActivity) = fragments(main).firstOrNull { it is ManageWebViewFragment && it.isResumed }
        ?.view?.let { all(it) }?.filterIsInstance<BetterWebView>()?.firstOrNull()

    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun container(main: FragmentActivity) = fragments(main).filterIsInstance<ManageInsightsTabContainerFragment>().firstOrNull()

    private fun fragments(main: FragmentActivity): List<Fragment> = all(main.supportFragmentManager.fragments)

    /**
     * Each fragment comes before its own children, so the result is a depth-first listing of the
     * whole fragment tree.
     */
    private fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
