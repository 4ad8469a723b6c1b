package androidx.compose.foundation.layout

import androidx.compose.ui.unit.dp

/** Arrangements the hand-kept composables lay their columns and rows out with. */
object k_2 {
    /** Children packed at the top. */
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    /** Children spaced by the given gap in dp. */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
