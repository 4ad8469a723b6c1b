/*
 * Character-count view state: save enabled, text such as "12/90", and a color resource.
 */
package co.zenrivel.zenrivel.home.goals

import androidx.annotation.ColorRes

data class FormState(
    val saveButtonEnabled: Boolean,
    val characterCount: String,
    @ColorRes val characterCountTint: Int
)
