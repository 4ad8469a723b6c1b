/*
 * Navigation event asking to open a series' intake assessment at its URL.
 */
package group.registration

import co.zenrivel.zenrivel.NavigationEvent

data class NavigateToIntakeAssessment(
    val seriesId: Int,
    val intakeAssessmentUrl: String
) : NavigationEvent
