package co.zenrivel.zenrivel

import analytics.Analytics2
import co.zenrivel.zenrivel.analytics.events.AICoachingNavBarClicked
import com.google.android.material.tabs.TabLayout
import tabs.SimpleOnTabSelectedListener

class MainTabSelectedListener(private val fragment: MainFragment) : SimpleOnTabSelectedListener() {
    /**
     * Reselecting repeats the full selection, including the analytics event.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        onTabSelected(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {

        val activityModel = fragment.mvvmModel as MainViewModel

        activityModel.selectTab(MainFragment.tabType(tab), null)

        // Analytics is tracked only for the AI coaching tab.
        if(MainFragment.tabType(tab) == TabType.AI_COACHING) {
            Analytics2.track(fragment.analytics, AICoachingNavBarClicked())
        }
    }
}
