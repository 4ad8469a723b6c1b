package checks

import com.google.common.base.Preconditions

object Guards {
    /** Throws IllegalStateException when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean) {
        Preconditions.checkState(expression)
    }
}
