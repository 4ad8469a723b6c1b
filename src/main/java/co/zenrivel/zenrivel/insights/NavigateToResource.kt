/*
 * Event requesting navigation to a resource; it acts as both navigation and insights event.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.navigation.NavigationPath

data class NavigateToResource(val navPath: NavigationPath) : InsightsNavigationEvent(), InsightsEvent
