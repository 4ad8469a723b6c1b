package lifecycle

import android.os.Bundle

/** Hears a component's lifecycle: created with its saved state (x), named (f), and the other steps. */
interface LifecycleListener {
    fun x(state: Bundle?)

    fun f(name: String?)

    fun j()

    fun q()

    fun v()
}
