/*
 * Restyles the coaching circle details tab layout whenever a tab is selected, passing the selected
 * position to TabUtils.styleTabs.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import co.zenrivel.zenrivel.utils.TabSelectedAdapter
import co.zenrivel.zenrivel.utils.TabUtils
import com.google.android.material.tabs.TabLayout
import app.ui.binding.CoachingCircleDetailsBinding

class CoachingCircleTabListener(val fragment: CoachingCircleDetailsFragment) :
    TabSelectedAdapter() {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        // This requires the fragment's binding to be set, and the cast assumes it is a
        // CoachingCircleDetailsBinding.
        TabUtils.styleTabs(position, (fragment.binding!! as CoachingCircleDetailsBinding).tabLayout)
    }
}
