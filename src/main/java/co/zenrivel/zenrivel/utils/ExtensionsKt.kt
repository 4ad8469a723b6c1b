package co.zenrivel.zenrivel.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

suspend fun Flow<Result<Any>>.collectWithErrorHandling(
    loadingIndicatorVisibility: MutableLiveData<Boolean?>? = null,
    errorHandler: ErrorHandler,
    lifecycleOwner: LifecycleOwner,
    errorContext: String,
    errorDismissCallback: () -> Unit = {},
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
            ?: handleError(
                errorHandler,
                lifecycleOwner,
                errorContext,
                errorDismissCallback,
                errorRetryCallback,
                collectedResult.exceptionOrNull()!!,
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
            ?: errorLog.logException(
                errorContext,
                collectedResult.exceptionOrNull()
            )
    }
}

/**
 * Throws if the fragment is detached or its host is not a BaseActivity.
 */
fun Fragment.requireBaseActivity(): BaseActivity = activity as BaseActivity

/**
 * kotlinx.coroutines' CancellationException is this same class, so coroutine cancellation is
 * rethrown rather than swallowed.
 */
fun Exception.rethrowIfCancellation() {
    (this as? CancellationException)?.let {
        throw it
    }
}

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> combineLatestThree(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    combiner: (T1, T2, T3) -> R
): Observable<R> {
    return Observable.combineLatest(
        source1,
        source2,
        source3,
        Function3<T1, T2, T3, R> { value1, value2, value3 ->
            combiner(
                value1,
                value2,
                value3
            )
        }
    )
}

/**
 * Each value becomes a success; an error ends the flow with one failure.
 */
fun <T> Flow<T>.asResultFlow(): Flow<Result<T>> = map { Result.success(it) }.catch { emit(Result.failure(it)) }
