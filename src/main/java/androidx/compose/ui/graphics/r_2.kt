package androidx.compose.ui.graphics

/**
 * The plain colours the composables use: b black (scrims), c dark grey (text on light bubbles),
 * d grey (faint fills and dividers), f and j white (text and icons on dark or brand fills).
 */
object r_2 {
    val b = Color.Black
    val c = Color.DarkGray
    val d = Color.Gray
    val f = Color.White
    val j = Color.White

    /** [color] at [alpha]. */
    fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}
