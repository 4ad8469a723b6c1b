/*
 * Handles a view click by navigating from the given fragment's nav controller. Kind 0 opens the
 * plan-list destination with an empty bundle; any other kind opens the manage web view destination
 * with FULL_SCREEN_KEY set to true. Both routes apply the same navigation animations.
 */
package co.zenrivel.zenrivel.manage

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R

class ManageWebViewClickHandler(
    private val fragment: ManageWebViewFragment,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Any value other than 0, not only 1, takes the web view branch.
        when (kind) {
            0 -> {
                fragment.findNavController().navigate(
                    R.id.plan_list_top_level,
                    Bundle(),
                    navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                )
            }

            else -> {
                fragment.findNavController().navigate(
                    R.id.manage_webview_top_level,
                    Bundle().apply {
                        putBoolean("FULL_SCREEN_KEY", true)
                    },
                    navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                )
            }
        }
    }
}
