package common

/** Number helpers. */
object StringFormatter {
    /** (to - from) * fraction + base; with base equal to from this blends from towards to. */
    @JvmStatic
    fun lerp(to: Float, from: Float, fraction: Float, base: Float): Float = (to - from) * fraction + base
}
