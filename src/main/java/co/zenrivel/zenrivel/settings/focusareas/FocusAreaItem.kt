/*
 * Serializable focus area entry with its id, title and selection state.
 */
package co.zenrivel.zenrivel.settings.focusareas

import java.io.Serializable

data class FocusAreaItem(
    val id: Int,
    val title: String,
    val isSelected: Boolean
) : Serializable {
    companion object
}
