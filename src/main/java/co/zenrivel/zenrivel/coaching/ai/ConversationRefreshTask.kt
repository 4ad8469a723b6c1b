package co.zenrivel.zenrivel.coaching.ai

import co.zenrivel.zenrivel.webview.CompletionTask
import koin.ScopeTable
import koincontext.KoinHolder
import koinscope.DependencyScope
import org.koin.core.error.ScopeNotCreatedException
import repository.SettingsRepository

/**
 * Web view completion task that resolves the repository from the "auth_scope"
 * dependency scope and refreshes its sessions.
 */
class ConversationRefreshTask : CompletionTask {
    @Throws(ScopeNotCreatedException::class)
    override suspend fun execute() {
        // A missing application throws IllegalStateException, while a missing "auth_scope" entry
        // throws ScopeNotCreatedException, the only one declared by @Throws.
        val koin = KoinHolder.application
            ?: throw IllegalStateException("KoinApplication has not been started")
        val registry = koin.scopeRegistry as ScopeTable
        // The nullable cast lets an absent key reach the elvis throw below instead of failing the
        // cast.
        val scope = registry.scopes["auth_scope"] as DependencyScope?
            ?: throw ScopeNotCreatedException("No scope found for id 'auth_scope'")
        val repository = scope.get(SettingsRepository::class, null) as SettingsRepository
        repository.refreshInkSessions()
    }
}
