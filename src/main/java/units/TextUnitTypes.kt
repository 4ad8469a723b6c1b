package units

/** Compares text unit types. */
object TextUnitTypes {
    @JvmStatic
    fun isSame(type: Long, other: Long): Boolean = type == other
}
