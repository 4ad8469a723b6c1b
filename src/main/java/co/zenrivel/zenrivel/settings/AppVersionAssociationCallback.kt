/*
 * Receives the result of a Zendesk call that returns a string map. Success is tracked as an
 * analytics event, and failure is logged through ErrorLogger with each readable field of the error
 * response. Every field is read through safeValue, so one throwing getter yields a placeholder
 * instead of losing the whole log line.
 */
package co.zenrivel.zenrivel.settings

import co.zenrivel.zenrivel.utils.ErrorLogger
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import logging.Logs
import analytics.Analytics2

class AppVersionAssociationCallback(val zendeskSetup: ZendeskSetup) : ZendeskCallback<Map<String, String>>() {
    override fun onError(error: ErrorResponse) {
        val status = error.status
        // HTTP errors with a status from 400 to 600 count as expected; anything else, such as
        // status 302, status 0 or a non-HTTP error, is flagged unexpected.
        val isUnexpected = 400 > status || status >= 601 || !error.isHTTPError
        val errorLogger = ErrorLogger()
        val message = "status=${safeValue { error.status.toString() }}" +
            " reason=${safeValue { error.reason }}" +
            " url=${safeValue { error.url }}" +
            " isHTTPError=${safeValue { error.isHTTPError.toString() }}" +
            " responseBody=${safeValue { error.responseBody }}"
        errorLogger.error("ZendeskAssociationAppVersion", message, isUnexpected)
    }

    override fun onSuccess(result: Map<String, String>) {
        Analytics2.analytics.trackEventName("ZendeskAssociationAppVersionSuccess")
    }

    // Reading a field of the error response may itself throw; log it and put a placeholder in the message.
    private inline fun safeValue(block: () -> String): String {
        return try {
            block()
        } catch (e: Throwable) {
            val logger = Logs
            logger.tag("Zendesk")
            logger.error(e, "Issue building Zendesk error message")
            "ERROR(${e.javaClass.simpleName})"
        }
    }
}
