package androidx.room

/**
 * State shared by a component and its callbacks: the flags [a] (active) and [b] (pending), the
 * parts [c] and [d] it works with, and [g], the value set last (an open database, a completer).
 */
class y_2(@JvmField var c: Any? = null, @JvmField var d: Any? = null) {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Boolean = false

    @JvmField
    var g: Any? = null
}
