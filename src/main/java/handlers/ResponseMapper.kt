package handlers

import app.entity.TimelineArtifactEntity
import co.zenrivel.zenrivel.ixvetor.model.ArtifactContentTypes
import co.zenrivel.zenrivel.ixvetor.model.TimelineArtifactPageable
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifactsResponse
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.data.PageableResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 12: maps one page of the member's timeline, with its paging, to the entities stored for
 * [target]'s section; an artifact the member made is marked as theirs.
 */
class ResponseMapper(
    @JvmField val logger: ErrorLogger,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
) : Function<Any, Any> {
    override fun apply(response: Any): Any {
        val memberId = (target as TimelineArtifactPageable).pageSize
        val page = response as TimelineArtifactsResponse
        return PageableResponse(page.artifacts.map {
            TimelineArtifactEntity(
                it.id,
                it.createdAt,
                memberId,
                it.viewed,
                it.actorId == memberId,
                ArtifactContentTypes.resolveContentType(it),
                null,
                it
            )
        }, page.meta)
    }
}
