/*
 * Hides suggestions while the keyboard padding is above zero and shows them otherwise.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.runtime.MutableState

fun updateHideSuggestions(
    imePadding: Int,
    hideSuggestions: MutableState<Boolean>
) {
    hideSuggestions.value = imePadding > 0
}
