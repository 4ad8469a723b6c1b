/*
 * Maps tab taps to plan items by position. Selecting or reselecting a tab passes the tabItems
 * entry at that tab's index to the host's onTabItemSelected callback.
 */
package co.zenrivel.zenrivel.settings.subscription;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class PlanTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final SubscriptionTabViewHolder host;
    public final ArrayList tabItems;

    public PlanTabSelectionListener(SubscriptionTabViewHolder host, ArrayList tabItems) {
        this.host = host;
        this.tabItems = tabItems;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            int position = tab.getPosition();
            // tabItems must match the tabs in order and count, because a position past its end
            // throws IndexOutOfBoundsException.
            host.onTabItemSelected.invoke(tabItems.get(position));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        if (tab != null) {
            int position = tab.getPosition();
            // Reporting the reselected tab again means tapping the current tab reruns the
            // callback.
            host.onTabItemSelected.invoke(tabItems.get(position));
        }
    }
}
