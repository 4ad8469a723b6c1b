/*
 * Navigation event carrying the single URL this scheduling flow opens.
 */
package co.zenrivel.zenrivel

data class LaunchScheduleWithManageCoach(val url: String) : NavigationEvent
