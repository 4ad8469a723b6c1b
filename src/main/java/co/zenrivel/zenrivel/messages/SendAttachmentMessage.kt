/*
 * Sends an upload through the repository using the participant, conversation URL and group flag
 * from currentData, passing the listener along. On failure it logs the error and then sets either
 * a server-supplied error message or a generic error event. Progress is cleared whatever the
 * outcome.
 */
package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.components.IntListener
import co.zenrivel.zenrivel.network.data.responses.ResourcesErrorResponse
import co.zenrivel.zenrivel.repositories.UploadPayload
import co.zenrivel.zenrivel.utils.rethrowIfCancellation
import retrofit2.HttpException

internal suspend fun MessagesViewModel.sendAttachmentMessage(
    uploadPayload: UploadPayload,
    listener: IntListener,
) {
    try {
        // currentData is read once so that all three arguments come from the same snapshot.
        val data = currentData
        repository.sendAttachment(data.participantId, uploadPayload, data.conversationUrl, data.groupMessaging, listener)
    } catch (exception: Exception) {
        // This runs before any logging or UI event is set.
        exception.rethrowIfCancellation()
        logger.logException("MessageAttachment", exception)
        // Only an HttpException contributes a response to parse; any other failure passes null.
        val response: ResourcesErrorResponse? =
            com.datadog.android.rum.internal.ResourcesErrorParser.parse((exception as? HttpException)?.response())
        if (response != null) {
            errorMessageEvent.value = response.getFirstError()
        } else {
            // A new Any() instance is assigned each time, so repeated failures set a distinct
            // value.
            genericErrorEvent.value = Any()
        }
    } finally {
        // This runs on success, failure and cancellation alike.
        progressState.value = NoProgressState
    }
}
