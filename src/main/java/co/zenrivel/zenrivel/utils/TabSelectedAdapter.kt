package co.zenrivel.zenrivel.utils

import com.google.android.material.tabs.TabLayout

/**
 * Tab listener that ignores unselect and reselect events, so subclasses only implement onTabSelected.
 */
abstract class TabSelectedAdapter : TabLayout.OnTabSelectedListener {
    /**
     * Final, so subclasses cannot override these; unselect and reselect events are always dropped.
     */
    final override fun onTabUnselected(tab: TabLayout.Tab) {}
    final override fun onTabReselected(tab: TabLayout.Tab) {}
}
