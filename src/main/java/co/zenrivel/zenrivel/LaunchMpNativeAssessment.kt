/*
 * Navigation event carrying the name of an assessment to launch.
 */
package co.zenrivel.zenrivel

data class LaunchMpNativeAssessment(val assessmentName: String) : NavigationEvent
