package androidx.compose.ui.graphics

/** Argument failures of the drawing helpers. */
object C_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
