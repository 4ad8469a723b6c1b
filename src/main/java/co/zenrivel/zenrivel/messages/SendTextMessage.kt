/*
 * Sends a text message through the repository using the participant, conversation URL and group
 * flag from currentData. On failure it logs the error and sets either the first parsed server
 * error or a generic error event. isEnabled is set to false afterwards in every case.
 */
package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.network.data.responses.ResourcesErrorResponse
import co.zenrivel.zenrivel.utils.rethrowIfCancellation
import retrofit2.HttpException

internal suspend fun MessagesViewModel.sendTextMessage(
    message: String,
) {
    try {
        // One read of currentData keeps the arguments consistent with each other.
        val data = currentData
        repository.sendMessage(data.participantId, message, data.conversationUrl, data.groupMessaging)
    } catch (exception: Exception) {
        exception.rethrowIfCancellation()
        logger.logException("SendMessage", exception)
        // Only an HttpException response is parsed; other exceptions pass null here.
        val response: ResourcesErrorResponse? =
            com.datadog.android.rum.internal.ResourcesErrorParser.parse((exception as? HttpException)?.response())
        if (response != null) {
            errorMessageEvent.value = response.getFirstError()
        } else {
            genericErrorEvent.value = Any()
        }
    } finally {
        // This runs even on failure or cancellation, the same state StateCollector sets on
        // SUCCESS.
        isEnabled.value = false
    }
}
