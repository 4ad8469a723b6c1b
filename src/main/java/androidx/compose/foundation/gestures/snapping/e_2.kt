package androidx.compose.foundation.gestures.snapping

/** Tells a snapping fling how far to approach (c) and where to settle (e). */
interface e_2 {
    fun c(velocity: Float, decayOffset: Float): Float

    fun e(velocity: Float): Float
}
