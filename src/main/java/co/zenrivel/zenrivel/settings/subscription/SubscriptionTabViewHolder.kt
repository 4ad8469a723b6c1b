package co.zenrivel.zenrivel.settings.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.l_2
import com.google.android.material.tabs.TabLayout

/**
 * The billing-cycle tabs row; [binding] holds the root in c and the tabs in d. A chosen tab's cycle
 * goes to [onTabItemSelected].
 */
class SubscriptionTabViewHolder(
    val binding: l_2,
    @JvmField val onTabItemSelected: (Any?) -> Unit
) : RecyclerView.ViewHolder(binding.c as View) {
    val tabLayout: TabLayout = binding.d as TabLayout
}
