/*
 * Fetches a call by member token, and reports this app's and device's versions against a call,
 * through a CallApi that the public constructor builds from the shared Retrofit client. Reports
 * run on a scope of their own, and close cancels every report still running.
 * sendMemberClientInfoForCall returns at once. The request and its error handling live in
 * sendMemberClientInfoForCallRoutine.
 */
package co.zenrivel.zenrivel.repositories

import android.os.Build
import co.zenrivel.zenrivel.BuildConfigFields
import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.CallApi
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.videochat.instrumentation.CallClientInfoRequestDto
import co.zenrivel.zenrivel.videochat.instrumentation.CallInfoDto
import co.zenrivel.zenrivel.videochat.instrumentation.PoorQualityPredicate
import co.zenrivel.zenrivel.videochat.instrumentation.UserClientInfoDto
import coroutines.AppCoroutines
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CallRepository private constructor(val callApi: CallApi) : CloseableBase() {

    val instrumentation = PoorQualityPredicate(2)
    val clientInfoProvider: ErrorReporter = ErrorLogger()
    val applicationScope = AppCoroutines.applicationScope()
    /**
     * The added SupervisorJob has no parent, so cancelling this scope in close stops only the
     * launches made here and leaves the application scope running. A failed child also leaves its
     * siblings running.
     */
    val scope = CoroutineScope(applicationScope.coroutineContext + SupervisorJob())

    constructor() : this(
        NetworkClientHolder.getClient().retrofit.create(CallApi::class.java) as CallApi
    )

    suspend fun getCall(memberToken: String): CallDto {
        // Suspends until the fetch answers and unwraps the call from the response. Errors from the
        // API reach the caller.
        return callApi.fetchCall(memberToken).call
    }

    fun sendMemberClientInfoForCall(call: CallDto) {
        // Fire-and-forget: the request is sent later, on scope. Once close has cancelled the
        // scope, new launches are cancelled straight away.
        scope.launch { sendMemberClientInfoForCallRoutine(this@CallRepository, call) }
    }

    override fun close() {
        scope.cancel()
    }
}

/**
 * Sends this app's and device's versions to the call's own link. A failure is only logged, under
 * the repository's error reporter.
 */
internal suspend fun sendMemberClientInfoForCallRoutine(repository: CallRepository, call: CallDto) {
    try {
        val info = UserClientInfoDto(BuildConfigFields.versionName, "Android", Build.VERSION.RELEASE, "android")
        repository.callApi.sendMemberClientInfoForCall(call.links.self.href, CallClientInfoRequestDto(CallInfoDto(info)))
    } catch (e: Exception) {
        repository.clientInfoProvider.logException("SendMemberClientInfoForCall", e)
    }
}
