package androidx.compose.foundation.lazy.layout

/** Holds one value, [a], set and read by its users. */
class a_2 {
    @JvmField
    var a: Any? = null
}
