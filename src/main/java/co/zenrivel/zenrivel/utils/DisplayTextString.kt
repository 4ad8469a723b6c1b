/*
 * Fixed text that ignores the Context and returns the string unchanged.
 */
package co.zenrivel.zenrivel.utils

import android.content.Context

data class DisplayTextString(val string: String): DisplayText {
    override fun getText(context: Context): String {
        return string
    }
}
