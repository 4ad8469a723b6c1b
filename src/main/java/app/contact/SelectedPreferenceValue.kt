/*
 * Holds the chosen method's current text and the string resource for its hint.
 */
package app.contact

import co.zenrivel.zenrivel.utils.DisplayTextResId

data class SelectedPreferenceValue(val currentValue: String, val hint: DisplayTextResId)
