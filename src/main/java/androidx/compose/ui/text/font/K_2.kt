package androidx.compose.ui.text.font

/** A resolved typeface [a]; [b] tells whether it may be cached. */
class K_2(@JvmField val a: Any?, @JvmField val b: Boolean)
