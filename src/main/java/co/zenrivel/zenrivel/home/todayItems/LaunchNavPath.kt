/*
 * Event that carries a navigation path for the today-items screen to open.
 */
package co.zenrivel.zenrivel.home.todayItems

import co.zenrivel.zenrivel.navigation.NavigationPath

data class LaunchNavPath(val path: NavigationPath) : TodayItemsEvent()
