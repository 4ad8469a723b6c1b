/*
 * Calls refresh on the session option repository when invoked and returns once that suspending
 * call finishes.
 */
package co.zenrivel.zenrivel.repositories

import kotlinx.coroutines.CoroutineScope

class RefreshSessionLambda(
    private val repository: SessionOptionRepository
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.refresh()
    }
}
