/*
 * Wraps one navigation path as an event posted on coachingEvents.
 */
package co.zenrivel.zenrivel.home.coaching

import co.zenrivel.zenrivel.navigation.NavigationPath

data class LaunchNavPath(val navPath: NavigationPath)
