package animation

import interpolation.CurveInterpolator

/** Follows the app bar's collapse fraction as it is: half collapsed gives 0.5. */
class OffsetInterpolator : CurveInterpolator {
    override fun getInterpolation(input: Float): Float = input
}
