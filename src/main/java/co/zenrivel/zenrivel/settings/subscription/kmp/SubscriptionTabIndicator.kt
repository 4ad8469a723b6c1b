/*
 * Draws the tab indicator by taking the tab position at selectedTabIndex, passing it through
 * g2_2.c, and handing it to g2_2.a.b with 2 and AppColors.primary.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.material.f2_2
import androidx.compose.material.g2_2
import androidx.compose.runtime.j_2
import theme.AppColors

class SubscriptionTabIndicator(
    @JvmField val selectedTabIndex: Int
) : (List<f2_2>, j_2, Int) -> Unit {
    override fun invoke(
        tabPositions: List<f2_2>,
        composer: j_2,
        changed: Int
    ) {
        // An index outside tabPositions throws IndexOutOfBoundsException.
        g2_2.a.b(
            g2_2.c(tabPositions[selectedTabIndex]),
            2,
            AppColors.primary,
            composer,
            432,
            0
        )
    }
}
