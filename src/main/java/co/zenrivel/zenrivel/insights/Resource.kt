/*
 * Insights event that asks the screen to open a navigation path.
 */
package co.zenrivel.zenrivel.insights

import co.zenrivel.zenrivel.navigation.NavigationPath

data class Resource(val navigationPath: NavigationPath) : InsightsEvent
