package co.zenrivel.zenrivel.signup

/** Collects one [value] for the part its [kind] names. */
class MultiBuilder(@JvmField val kind: Int) {
    @JvmField var value: Any? = null
}
