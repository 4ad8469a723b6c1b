package holders

/** Holds two values set one by one; [kind] tells its use. */
class PairHolder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
}
