/*
 * Navigation event wrapping a lambda that may supply a fragment or null.
 */
package co.zenrivel.zenrivel

import androidx.fragment.app.Fragment

data class BottomNavigation(val fragmentProvider: () -> Fragment?) : NavigationBase()
