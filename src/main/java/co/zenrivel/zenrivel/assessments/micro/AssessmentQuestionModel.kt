/*
 * Pairs one assessment item with its current answer and the callbacks that react to it.
 */
package co.zenrivel.zenrivel.assessments.micro

import co.zenrivel.zenrivel.models.AssessmentItem

data class AssessmentQuestionModel(
	val item: AssessmentItem,
	val value: Any? = null,
	val selectionChanged: (Any?) -> Unit,
	val dismissClicked: MeChooseTest? = null,
)
