package providers

import kotlinx.coroutines.Dispatchers

/** The initializer of a lazily made dispatcher: 15 io, 16 main, 17 default, others unconfined. */
class LazyValueProvider(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        15 -> Dispatchers.IO
        16 -> Dispatchers.Main
        17 -> Dispatchers.Default
        else -> Dispatchers.Unconfined
    }
}
