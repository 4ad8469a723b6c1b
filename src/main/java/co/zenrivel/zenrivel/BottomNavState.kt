/*
 * Holds a tab type, its fragment tag and any fragment already created for it.
 */
package co.zenrivel.zenrivel

import androidx.fragment.app.Fragment

data class BottomNavState(
        val tab: TabType,
        val fragmentTag: String,
        val existingFragment: Fragment?
)
