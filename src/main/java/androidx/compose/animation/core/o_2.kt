package androidx.compose.animation.core

/** One arc of a spline between two key times, from (x1, y1) to (x2, y2); [mode] picks its direction. */
class o_2(
    @JvmField val time1: Float,
    @JvmField val time2: Float,
    @JvmField val x1: Float,
    @JvmField val mode: Int,
    @JvmField val y1: Float,
    @JvmField val x2: Float,
    @JvmField val y2: Float,
)
