package androidx.compose.foundation.pager

/**
 * A pager's layout: the visible pages [a], the page size ([b], [c]), the content paddings after
 * ([d]) and before ([f]) the pages, the snap position [o] and the viewport size.
 */
class n_2(
    @JvmField val a: List<f_2>,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val f: Int,
    @JvmField val o: Position,
    @JvmField val viewportSize: Int,
) {
    /** Where a page rests when snapped. */
    fun interface Position {
        fun b(layoutSize: Int, pageSize: Int, beforePadding: Int, afterPadding: Int, index: Int, count: Int): Int
    }
}
