package coil3.decode

import android.content.Context
import coil3.Extras
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.Size

/** A bitmap decode of [a] for the request options [b]. */
class c_2(@JvmField val a: ImageSource, @JvmField val b: Options) {
    /** The request's context [a], target size [b], scale [c], precision [d] and [extras]. */
    class Options(
        @JvmField val a: Context,
        @JvmField val b: Size,
        @JvmField val c: Scale,
        @JvmField val d: Precision,
        @JvmField val extras: Extras,
    )
}
