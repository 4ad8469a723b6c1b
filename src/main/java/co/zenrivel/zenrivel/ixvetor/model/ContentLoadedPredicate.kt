/*
 * Decides whether a display list counts as loaded by checking its last item.
 */
package co.zenrivel.zenrivel.ixvetor.model

import io.reactivex.rxjava3.functions.Predicate
import app.entity.ArtifactLoadingState

class ContentLoadedPredicate(val emitFiltered: Int) : Predicate<List<*>> {
    /**
     * Both modes give the same answer. An empty list passes, since lastOrNull returns null. The
     * list [item, loading] fails.
     */
    override fun test(value: List<*>): Boolean =
        when (emitFiltered) {
            // A list passes unless its last item is an ArtifactLoadingState.
            0 -> value.lastOrNull() !is ArtifactLoadingState
            else -> value.lastOrNull() !is ArtifactLoadingState
        }

    /**
     * These shared instances are the filters used by ArtifactPageable and
     * TimelineArtifactPageable.
     */
    companion object {
        val ARTIFACT_FILTER = ContentLoadedPredicate(0)
        val TIMELINE_FILTER = ContentLoadedPredicate(1)
    }
}
