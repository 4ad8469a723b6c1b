/*
 * Wraps each emitted episode list in Result.success and forwards it, so a plain list stream can
 * feed collectors that expect Result values.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import kotlinx.coroutines.flow.FlowCollector

class ResultWrapCollector(
    private val downstream: FlowCollector<Result<List<StoryCoachingEpisode>>>,
) : FlowCollector<List<StoryCoachingEpisode>> {
    override suspend fun emit(value: List<StoryCoachingEpisode>) {
        downstream.emit(Result.success(value))
    }
}
