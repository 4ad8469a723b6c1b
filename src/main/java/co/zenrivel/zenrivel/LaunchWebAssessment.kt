/*
 * Navigation event carrying an assessment name and extra string parameters.
 */
package co.zenrivel.zenrivel

data class LaunchWebAssessment(val assessmentName: String, val additionalParams: Map<String, String>) : NavigationEvent
