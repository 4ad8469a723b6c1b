/*
 * Navigation event holding just the URL of a group coaching series.
 */
package co.zenrivel.zenrivel

data class LaunchGroupCoachingDetails(val groupCoachingSeriesUrl: String) : NavigationEvent
