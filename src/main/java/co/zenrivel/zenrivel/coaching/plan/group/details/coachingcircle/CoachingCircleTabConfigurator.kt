/*
 * Names each tab for a TabLayoutMediator by reading the fragment's tabTypes at the tab's position
 * and mapping that type to a string resource.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import co.zenrivel.zenrivel.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CoachingCircleTabConfigurator(
    val fragment: CoachingCircleDetailsFragment,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The position must be a valid index into tabTypes, so the list's order sets the order of
        // the tab names.
        val tabName = getTabName(fragment.tabTypes[position])
        tab.text = tabName
    }

    private fun getTabName(type: CoachingCircleDetailsPagerAdapter.CoachingCircleDetailsTabTypes): String {
        // Because this when is used as an expression, it must cover every tab type, so a new type
        // needs a name here before the code compiles.
        val tabName = when (type) {
            CoachingCircleDetailsPagerAdapter.CoachingCircleDetailsTabTypes.SESSIONS -> {
                fragment.getString(R.string.session_title)
            }
            CoachingCircleDetailsPagerAdapter.CoachingCircleDetailsTabTypes.OVERVIEW -> {
                fragment.getString(R.string.over_view)
            }
        }
        return tabName
    }
}
