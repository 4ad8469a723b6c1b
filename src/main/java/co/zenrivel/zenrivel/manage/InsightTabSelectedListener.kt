/*
 * Restyles the insight container's tabs each time one is selected, so the chosen tab's look
 * follows the selection.
 */
package co.zenrivel.zenrivel.manage

import co.zenrivel.zenrivel.utils.TabSelectedAdapter
import co.zenrivel.zenrivel.utils.TabUtils
import com.google.android.material.tabs.TabLayout

class InsightTabSelectedListener(private val parentFragment: ManageInsightsTabContainerFragment) : TabSelectedAdapter() {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // ensure styling of the tabs
        val tabLayout = parentFragment.binding!!.tabLayout
        // Custom tab views are ensured before the newly selected position is styled.
        TabUtils.ensureCustomTabViews(tabLayout)
        TabUtils.styleTabs(tab.position, tabLayout)
    }
}
