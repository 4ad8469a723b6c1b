package co.zenrivel.zenrivel.coaching.ai

import co.zenrivel.zenrivel.webview.CompletionTask
import co.zenrivel.zenrivel.shared.repositories.SettingsRepository
import org.koin.core.context.GlobalContext
import org.koin.core.error.ScopeNotCreatedException

/**
 * Web view completion task that resolves the repository from the "auth_scope"
 * dependency scope and refreshes its sessions.
 */
class ConversationRefreshTask : CompletionTask {
    @Throws(ScopeNotCreatedException::class)
    override suspend fun execute() {
        // A missing application throws IllegalStateException, while a missing "auth_scope" entry
        // throws ScopeNotCreatedException, the only one declared by @Throws.
        val koin = GlobalContext.getOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
        // An absent scope reaches the elvis throw below.
        val scope = koin.getScopeOrNull("auth_scope")
            ?: throw ScopeNotCreatedException("No scope found for id 'auth_scope'")
        val repository = scope.get<SettingsRepository>(SettingsRepository::class, null)
        repository.refreshInkSessions()
    }
}
