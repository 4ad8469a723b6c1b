/*
 * Logs errors and folds them into one shared error state for the UI, along with a list of saved
 * retry and dismiss actions. handleError records the callback, logs the user out on an expired
 * token, and otherwise raises the state. The state only grows more severe until
 * retryPendingCallbacks runs the saved callbacks and resets it to NONE.
 */
package co.zenrivel.zenrivel.response

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException

class ErrorHandler {

    /**
     * The authentication service is looked up on each call, and only when an expired token needs a
     * logout.
     */
    private val networkServiceProvider = {
        AuthenticationServiceHolder.service
    }

    private val logger = ErrorLogger()

    private val errorState = MutableLiveData<ErrorState>().apply { value = ErrorState.NONE }
    /** The last state set or posted, which errorState shows only once the main thread applies it. */
    internal var latestState = ErrorState.NONE
    val errorStateData = errorState

    enum class ErrorState {
        NONE, NETWORK, NETWORK_WITH_RETRY, UNKNOWN, UNKNOWN_WITH_RETRY
    }

    /**
     * Every handleError call adds to this list, and only retryPendingCallbacks empties it.
     */
    val pendingCallbacks = ArrayList<Callback>()

    /** Only logs the error; the error state and the pending callbacks stay as they are. */
    fun report(message: String, throwable: Throwable?) = logger.logException(message, throwable)

    /** Same as [report]. */
    fun log(message: String, throwable: Throwable?) = report(message, throwable)

    /** Logs only, as [report] does; [owner] is the object that saw the error. */
    fun logError(owner: Any? = null, message: String, throwable: Throwable? = null) = report(message, throwable)

    fun handleError(
        requestId: LifecycleOwner? = null,
        message: String,
        throwable: Throwable? = null,
        dismissCallback: (() -> Unit)? = null,
        retryCallback: (() -> Unit)? = null
    ) {
        // The callback is recorded before the token check, so it stays pending even when the call
        // returns early after logout.
        logger.logException(message, throwable)

        pendingCallbacks.add(
            Callback(
                if (requestId != null) {
                    { true }
                } else {
                    { true }
                },
                dismissCallback,
                retryCallback
            )
        )

        // && binds before ||, so this matches either an HTTP 401 or a cause flagged by
        // isExpiredAccessTokenError. In that case the error state is left unchanged.
        val isExpiredTokenError = throwable is HttpException && throwable.code() == 401 || throwable?.cause?.isExpiredAccessTokenError == true
        if (isExpiredTokenError) {
            val authenticationService = networkServiceProvider()
            authenticationService.logout(true)
            return
        }

        val canRetryError = retryCallback != null
        val isNetworkError =
            throwable is SSLException || throwable is SocketException || throwable is UnknownHostException || throwable is NoNetworkConnectionException || throwable is SocketTimeoutException

        // States only escalate, and NETWORK combined with UNKNOWN_WITH_RETRY gives
        // NETWORK_WITH_RETRY. For example, from NONE, a SocketTimeoutException with a retry
        // callback gives NETWORK_WITH_RETRY, and a later unknown error without retry keeps it
        // there.
        val currentState = latestState
        val newState = if (currentState == ErrorState.NETWORK_WITH_RETRY) {
            ErrorState.NETWORK_WITH_RETRY
        } else if (currentState == ErrorState.NETWORK && canRetryError) {
            ErrorState.NETWORK_WITH_RETRY
        } else if (isNetworkError && canRetryError) {
            ErrorState.NETWORK_WITH_RETRY
        } else if (isNetworkError && currentState == ErrorState.UNKNOWN_WITH_RETRY) {
            ErrorState.NETWORK_WITH_RETRY
        } else if (currentState == ErrorState.NETWORK && !canRetryError) {
            ErrorState.NETWORK
        } else if (isNetworkError && !canRetryError) {
            ErrorState.NETWORK
        } else if (currentState == ErrorState.UNKNOWN_WITH_RETRY) {
            ErrorState.UNKNOWN_WITH_RETRY
        } else if (canRetryError) {
            ErrorState.UNKNOWN_WITH_RETRY
        } else {
            ErrorState.UNKNOWN
        }

        // Posting only on a change avoids repeat events, and postValue lets handleError run off
        // the main thread.
        if (newState != currentState) {
            latestState = newState
            errorState.postValue(newState)
        }
    }

    fun retryPendingCallbacks(callbackExecutor: ((Callback) -> Unit)) {
        // Callbacks whose relevance check now fails are dropped without running.
        val pendingCallbacksCopy = ArrayList<Callback>()
        for (callback in pendingCallbacks) {
            if (callback.isStillRelevantCallback()) {
                pendingCallbacksCopy.add(callback)
            }
        }

        // The list and the state are reset before any callback runs. A callback that fails again
        // through handleError therefore lands in a fresh list and raises the state anew.
        // errorState.value is set directly, so this must run on the main thread.
        pendingCallbacks.clear()
        latestState = ErrorState.NONE
        errorState.value = ErrorState.NONE

        for (cb in pendingCallbacksCopy) {
            callbackExecutor(cb)
        }
    }

}
