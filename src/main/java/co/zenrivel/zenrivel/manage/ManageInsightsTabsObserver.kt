/*
 * Observes the insights tab container, and its mode is fixed by kind at construction. Kind 0
 * builds the pager adapter from a list. With more than one item it shows the tab strip, links it
 * to the pager and adds a listener that restyles tabs on selection; with a single item or an empty
 * list it hides the strip. Any other kind moves the pager to the given index. Both modes expect
 * the fragment's binding to be set.
 */
package co.zenrivel.zenrivel.manage

import android.view.View
import co.zenrivel.zenrivel.ixvetor.recording.RecordingPagerAdapter
import co.zenrivel.zenrivel.utils.TabUtils
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Kind 0 receives the list of insight tabs, any other kind receives the position of the tab to show.
 */
class ManageInsightsTabsObserver(
    private val fragment: ManageInsightsTabContainerFragment,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // A null list passes the cast but throws at list!! below.
                val list = o as List<ManageItem>?
                val binding = fragment.binding!!
                binding.viewPager.adapter = RecordingPagerAdapter(list!!, fragment)
                if (list.size > 1) {
                    binding.tabLayout.visibility = View.VISIBLE
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        val pane = list[position]
                        // Every item must be a ManageInsightsTab, or this cast throws when the tab
                        // is labelled.
                        tab.setText((pane as ManageInsightsTab).tabTitle)
                    }.attach()
                    binding.tabLayout.addOnTabSelectedListener(InsightTabSelectedListener(fragment))
                    TabUtils.ensureCustomTabViews(binding.tabLayout)
                    // The listener only reacts to later selections, so the tab that is selected at
                    // first is styled here.
                    TabUtils.styleTabs(binding.tabLayout.selectedTabPosition, binding.tabLayout)
                } else {
                    binding.tabLayout.visibility = View.GONE
                }
            }

            else -> {
                val position = o as Int?
                val binding = fragment.binding!!
                // A null position throws here.
                binding.viewPager.currentItem = position!!
            }
        }
    }
}
