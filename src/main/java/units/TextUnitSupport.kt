package units

/** Reads packed text units: the unit type sits in bits 32-39, the float value in the low 32 bits. */
object TextUnitSupport {
    @JvmStatic
    fun rawType(textUnit: Long): Long = textUnit and 0xff00000000L

    @JvmStatic
    fun value(textUnit: Long): Float = Float.fromBits((textUnit and 0xffffffffL).toInt())
}
