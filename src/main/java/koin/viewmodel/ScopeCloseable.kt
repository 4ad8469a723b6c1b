/*
 * Closes the Koin scope registered under key when the owner is closed, and does nothing if that
 * scope is no longer in the registry.
 */
package koin.viewmodel

import app.ui.binding.AuthorizationRequest

class ScopeCloseable(
    val key: String,
    val koin: AuthorizationRequest,
) : AutoCloseable {
    override fun close() {
        koin.scopeRegistry.scopesById[key]?.let {
            koin.scopeRegistry.closeScope(it)
        }
    }
}
