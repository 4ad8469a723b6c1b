package androidx.compose.foundation.pager

/** Pager layout helpers: i is the viewport size. */
object d_2 {
    @JvmStatic
    fun i(layout: n_2): Int = layout.viewportSize
}
