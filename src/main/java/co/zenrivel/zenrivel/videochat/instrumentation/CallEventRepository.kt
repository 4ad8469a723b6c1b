/*
 * Posts call instrumentation events to the backend API without blocking the caller: each
 * logCallEvent call launches its own request on the application coroutine scope and returns at
 * once.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.CallEventApi
import co.zenrivel.zenrivel.repositories.CloseableBase
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import contact.PreferredContactMethod
import core.AppCoroutines

class CallEventRepository: CloseableBase() {
    private val api = NetworkClientHolder.getClient().retrofit.create(CallEventApi::class.java)
    private val logger = ErrorLogger()
    private val scope = AppCoroutines.applicationScope()

    fun logCallEvent(instrumentationData: CallEvent) {
        // The label and logger go to launchWithDefaultHandler, and the caller gets no result or
        // error back from the request.
        scope.launchWithDefaultHandler("LogCallEvent", logger) {
            api.logCallEvent(
                instrumentationData.callId,
                instrumentationData.name,
                PreferredContactMethod.PLATFORM.dtoName,
                instrumentationData.data
            )
        }
    }
}
