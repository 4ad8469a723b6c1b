/*
 * Plan event that carries a single NavigationPath value.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.navigation.NavigationPath

data class LaunchNavPath(val navPath: NavigationPath) : PlanEvent
