package androidx.compose.foundation.pager

/** A laid-out page: its index [a] and offset [m]. */
class f_2(@JvmField val a: Int, @JvmField val m: Int)
