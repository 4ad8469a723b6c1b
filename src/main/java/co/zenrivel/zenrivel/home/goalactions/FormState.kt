/*
 * Carries the save-button state, count text and tint resource for the form.
 */
package co.zenrivel.zenrivel.home.goalactions

data class FormState(val saveButtonEnabled: Boolean, val characterCount: String, val characterCountTint: Int)
