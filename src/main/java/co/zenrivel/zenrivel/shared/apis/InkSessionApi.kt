package co.zenrivel.zenrivel.shared.apis

import app.models.InkSession

/** The guided ink sessions endpoint. */
interface InkSessionApi {
    suspend fun getInkSessions(excludedStoryIds: String?): List<InkSession>
}
