/*
 * Forwards tab selections from a TabLayout to the fragment's view model, mapping each tab to its
 * TabType. It also tracks an analytics event when the AI coaching tab is chosen.
 */
package co.zenrivel.zenrivel

import analytics.Analytics2
import co.zenrivel.zenrivel.analytics.events.AICoachingNavBarClicked
import com.google.android.material.tabs.TabLayout
import tabs.SimpleOnTabSelectedListener

class MainTabSelectedListener(private val fragment: MainFragment) : SimpleOnTabSelectedListener() {
    override fun onTabReselected(tab: TabLayout.Tab) {
        // Reselecting runs the full selection path, so tapping the current tab selects it again
        // and re-fires the AI coaching analytics.
        onTabSelected(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {

        val activityModel = fragment.model

        activityModel.selectTab(MainFragment.getTabType(tab), null)

        if(MainFragment.getTabType(tab) == TabType.AI_COACHING) {
            Analytics2.track(fragment.analytics, AICoachingNavBarClicked())
        }
    }
}
