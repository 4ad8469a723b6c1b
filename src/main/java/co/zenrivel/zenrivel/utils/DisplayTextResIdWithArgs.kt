/*
 * String resource text with format arguments, where any DisplayText argument is resolved to its
 * own text before formatting.
 */
package co.zenrivel.zenrivel.utils

import android.content.Context

class DisplayTextResIdWithArgs(private val stringRes: Int, private vararg val params: Any): DisplayText {
    override fun getText(context: Context): String {
        val formatParams = params.map { if (it is DisplayText) it.getText(context) else it }.toTypedArray()
        return context.getString(stringRes, *formatParams)
    }

    /**
     * The arrays are compared with contentEquals, so two instances built from equal arguments are
     * equal; hashCode uses contentHashCode to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DisplayTextResIdWithArgs) {
            return other.stringRes == stringRes && other.params.contentEquals(params)
        }

        return false
    }

    override fun hashCode(): Int {
        var result = stringRes
        result = 31 * result + params.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DisplayTextResIdWithArgs: stringRes=$stringRes, params=[${params.joinToString()}]"
    }
}
