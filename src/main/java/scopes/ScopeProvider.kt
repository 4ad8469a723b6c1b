package scopes

import io.ktor.client.plugins.api.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The initializer of [holder]'s lazily made coroutine scope, on its main dispatcher; a failed
 * child does not cancel the others. The companion gives the app's own scopes.
 */
class ScopeProvider(@JvmField val holder: StateHolder, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = CoroutineScope(SupervisorJob() + holder.mainDispatcher)

    companion object {
        @JvmStatic
        fun applicationScope(): CoroutineScope = coroutines.AppCoroutines.applicationScope()
    }
}
