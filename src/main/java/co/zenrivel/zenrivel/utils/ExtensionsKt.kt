package co.zenrivel.zenrivel.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.response.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<Result<Any>>.collectWithErrorHandling(
    loadingIndicatorVisibility: MutableLiveData<Boolean?>?,
    errorHandler: ErrorHandler,
    lifecycleOwner: LifecycleOwner,
    errorContext: String,
    errorDismissCallback: () -> Unit,
    errorRetryCallback: () -> Unit = {},
    additionalErrorHandling: (Throwable?) -> Unit = {},
    onSuccess: (Any) -> Unit,
) {
    // collectLatest cancels a result's handling still running when a newer result arrives; the
    // loading indicator is hidden for every result, success or failure.
    collectLatest { collectedResult ->
        loadingIndicatorVisibility?.value = false
        // The value type is non-null, so null here means a failure, whose exception goes to the
        // error handler.
        collectedResult.getOrNull()?.let { onSuccess(it) }
            ?: errorHandler.handleError(
                lifecycleOwner,
                errorContext,
                errorDismissCallback,
                errorRetryCallback,
                collectedResult.exceptionOrNull(),
                additionalErrorHandling
            )
    }
}

suspend fun Flow<Result<Any>>.collectWithErrorLogging(
    onSuccess: (Any) -> Unit,
    errorLog: ErrorLogger,
    errorContext: String,
) {
    // Failures are only logged, with no user-facing handling.
    collectLatest { collectedResult ->
        collectedResult.getOrNull()?.let { onSuccess(it) }
            ?: errorLog.logError(
                errorContext,
                collectedResult.exceptionOrNull()
            )
    }
}
