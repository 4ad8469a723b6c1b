/*
 * Navigation event carrying the URL of a micro assessment to open.
 */
package co.zenrivel.zenrivel

data class LaunchMicroAssessment(val assessmentUrl: String) : NavigationEvent
