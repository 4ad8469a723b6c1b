/*
 * Feeds a ViewPager2 from a list of tabs. The page count and page order follow the list passed in,
 * and each position's fragment is chosen by that position's tab value.
 */
package co.zenrivel.zenrivel.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.zenrivel.zenrivel.manage.plans.plan.PlanFragment
import co.zenrivel.zenrivel.network.services.ServiceHolder

/** One page per tab: the manage insights web view, or the development plan for Lead and Plan. */
class ManageInsightsPagerAdapter(
    fragment: Fragment,
    private val tabs: List<ManageInsightsTab>,
) : FragmentStateAdapter(fragment) {

    /**
     * A repeated tab in the list produces a repeated page.
     */
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = when (tabs[position]) {
        ManageInsightsTab.Insights -> ManageWebViewFragment().apply {
            arguments = Bundle().apply {
                // The URL is the current cluster's web app URL plus a fixed path. The !! throws
                // when no cluster config is set.
                putString("URL_KEY", ServiceHolder.instance.currentClusterConfig!!.webAppUrl + "/member/mobile_manage_insights")
                putBoolean("SHOW_TOOLBAR_KEY", false)
                putBoolean("IS_ROOT_WEB_VIEW_KEY", true)
            }
        }
        // Lead and Plan both get a PlanFragment with no arguments, so those two pages are built
        // the same way.
        ManageInsightsTab.Lead, ManageInsightsTab.Plan -> PlanFragment()
    }
}
