/*
 * Maps a version-check response: an ErrorResponse2 is wrapped as a VersionCheckError and converted
 * by ConfigAdapter, a ConversationResponse passes through unchanged, and any other type throws
 * NoWhenBranchMatchedException.
 */
package co.zenrivel.zenrivel.splash

import app.config.adapter.ConfigAdapter
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.update.VersionCheckError
import mapping.Mapper

object VersionCheckResponseMapper : Mapper<ResponseWrapper, Any> {
    override fun apply(response: ResponseWrapper): Any {
        if (response is ErrorResponse2) {
            return ConfigAdapter.toErrorResponse(
                VersionCheckError(response.throwable),
            )
        }

        // The error case returns early, so only non-error responses reach this when.
        return when (response) {
            is ConversationResponse -> response
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
