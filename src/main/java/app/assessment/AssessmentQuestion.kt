package app.assessment

import co.zenrivel.zenrivel.models.AssessmentItem

/**
 * value is the saved or default response for item, and is null when there is none.
 */
data class AssessmentQuestion(
    val item: AssessmentItem,
    val value: String?
)
