package coil.request

import android.content.Context

/**
 * An image request as the memory cache reads it: [a] the context, [f] its transformations, [k]
 * whether hardware bitmaps are allowed, [n] the memory cache policy, [x] its parameters.
 */
class i_2(
    @JvmField val a: Context,
    @JvmField val f: List<Any?>,
    @JvmField val k: Boolean,
    @JvmField val n: CachePolicy,
    @JvmField val x: Parameters,
    @JvmField val allowInexactSize: Boolean,
) {
    enum class CachePolicy(val readEnabled: Boolean) { ENABLED(true), READ_ONLY(true), WRITE_ONLY(false), DISABLED(false) }

    /** The request's parameters; [b] holds them by name. */
    class Parameters(@JvmField val b: Map<String, Any?>)
}
