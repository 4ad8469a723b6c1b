package androidx.compose.foundation.pager

import androidx.compose.runtime.MutableState

/**
 * A pager's scroll state: the current page [e], the layout in [p] (also k()), the page spacing
 * m(), the page count l(), and whether it can scroll forward (c) or backward (d).
 */
abstract class s(@JvmField val p: MutableState<n_2>) {
    @JvmField
    var e: Int = 0

    fun k(): n_2 = p.value

    abstract fun m(): Int

    abstract fun l(): Int

    abstract fun c(): Boolean

    abstract fun d(): Boolean
}
