/*
 * Plural string resource text whose format arguments may themselves be DisplayText values,
 * resolved against the given Context only when getText runs.
 */
package co.zenrivel.zenrivel.utils

import android.content.Context

class DisplayTextPluralResIdWithArgs(private val stringRes: Int, private val quantity: Int, private vararg val params: Any): DisplayText {
    override fun getText(context: Context): String {
        // Nested DisplayText arguments are turned into strings first, so the formatter never sees
        // a DisplayText object; other values pass through unchanged.
        val formatParams = params.map { if (it is DisplayText) it.getText(context) else it }.toTypedArray()
        return context.resources.getQuantityString(stringRes, quantity, *formatParams)
    }

    override fun equals(other: Any?): Boolean {
        if (other is DisplayTextPluralResIdWithArgs) {
            // contentEquals compares the vararg arrays element by element, because == on arrays
            // only checks identity.
            return other.stringRes == stringRes && other.quantity == quantity && other.params.contentEquals(params)
        }

        return false
    }

    /**
     * Combines the same three fields as equals, using contentHashCode for the array so that equal
     * objects hash alike.
     */
    override fun hashCode(): Int {
        var result = stringRes
        result = 31 * result + quantity
        result = 31 * result + params.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DisplayTextPluralResIdWithArgs: stringRes=$stringRes, quantity=$quantity params=[${params.joinToString()}]"
    }
}
