package coil.size

/** A dimension of [a] pixels. */
class a_2(@JvmField val a: Int) {
    override fun toString() = a.toString()
}
