package androidx.compose.runtime

/** A composition entry, sorted by its location [b]. */
class P_2(@JvmField val b: Int)
