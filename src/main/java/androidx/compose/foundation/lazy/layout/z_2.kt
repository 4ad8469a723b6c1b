package androidx.compose.foundation.lazy.layout

/** A lazy layout item, sorted by its [index]. */
class z_2(@JvmField val index: Int)
