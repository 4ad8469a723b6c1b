package interpolation

/**
 * Maps a scroll fraction from 0 to 1 onto the curve a header effect follows.
 */
fun interface CurveInterpolator {
    fun getInterpolation(input: Float): Float
}
