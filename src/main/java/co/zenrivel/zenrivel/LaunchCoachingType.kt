/*
 * A navigation event that carries the id of the session option to launch.
 */
package co.zenrivel.zenrivel

data class LaunchCoachingType(val sessionOptionId: String) : NavigationEvent
