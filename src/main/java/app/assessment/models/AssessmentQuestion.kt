/*
 * Pairs an AssessmentItem with an optional string value for it.
 */
package app.assessment.models

import co.zenrivel.zenrivel.models.AssessmentItem

data class AssessmentQuestion(
    val item: AssessmentItem,
    val value: String?,
)
