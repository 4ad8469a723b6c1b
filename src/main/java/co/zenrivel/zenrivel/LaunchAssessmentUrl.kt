package co.zenrivel.zenrivel

/**
 * Navigation event that launches an assessment URL.
 */
data class LaunchAssessmentUrl(val assessmentUrl: String) : NavigationEvent
