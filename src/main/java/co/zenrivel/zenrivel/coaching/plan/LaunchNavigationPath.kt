/*
 * Plan event that carries a navigation path for the screen to open.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.navigation.NavigationPath

data class LaunchNavigationPath(val navPath: NavigationPath) : CoachingPlanBase()
