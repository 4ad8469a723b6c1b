package numbers

import kotlin.math.roundToInt

/** Rounding to the nearest whole number, halves rounding up. */
object Rounding {
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
