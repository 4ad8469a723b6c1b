/*
 * Maps each emitted list of stored SessionOptionEntity rows to their SessionOption models, keeping
 * their order, and forwards the list downstream.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.SessionOption
import app.entity.SessionOptionEntity
import kotlinx.coroutines.flow.FlowCollector

class SessionIdCollector(
    private val downstream: FlowCollector<List<SessionOption>>,
) : FlowCollector<List<SessionOptionEntity>> {
    override suspend fun emit(value: List<SessionOptionEntity>) {
        downstream.emit(value.map { it.sessionOption })
    }
}
