package androidx.compose.ui.text.font

/** A font family made from one loaded typeface, held in [g]. */
interface y_2 {
    val g: Loaded

    /** The loaded platform typeface [c]. */
    class Loaded(@JvmField val c: android.graphics.Typeface)
}
