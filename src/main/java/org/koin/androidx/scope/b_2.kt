package org.koin.androidx.scope

import org.koin.core.context.GlobalContext

/** Lazily built scope dependencies; kind 2 gives the app's Koin container. */
class b_2(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> GlobalContext.get()
        else -> throw IllegalStateException("b_2 has no dependency of kind $kind")
    }
}
