package mathutils

import kotlin.math.roundToInt

/** Number helpers. */
object MathUtils {
    /** [value] rounded to the nearest whole number. */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
