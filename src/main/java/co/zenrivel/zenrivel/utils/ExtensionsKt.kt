/*
 * Shared helpers route results and uncaught errors either to ErrorHandler dialogs or to
 * ErrorLogger. Kotlin lambdas are adapted to RxJava combine operators, and streams of ObsResponse
 * are chained so that failures skip later stages. The file also holds fallbacks for navigation and
 * small numeric, theme, URL and image utilities. Both the flow collectors and the launch helpers
 * end in handleError or logException.
 */
package co.zenrivel.zenrivel.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.repositories.MappedFlow
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ObsFailureResponse
import co.zenrivel.zenrivel.response.ObsResponse
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import coil3.request.ImageRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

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
    // The loading indicator is hidden on every result, success or failure, before the result is
    // dispatched.
    collectLatest { collectedResult ->
        loadingIndicatorVisibility?.value = false
        // The element type is non-null Any, so getOrNull is null only for a failure, and the !! on
        // exceptionOrNull cannot throw.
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
    // Same split as collectWithErrorHandling, but a failure is only logged, with no dialog or
    // callbacks.
    collectLatest { collectedResult ->
        collectedResult.getOrNull()?.let { onSuccess(it) }
            ?: errorLog.logException(
                errorContext,
                collectedResult.exceptionOrNull()
            )
    }
}

/**
 * The cast throws if the fragment is detached or its host is not a BaseActivity.
 */
fun Fragment.requireBaseActivity(): BaseActivity = activity as BaseActivity

/**
 * java.util.concurrent.CancellationException is the type that kotlinx coroutines use for
 * cancellation on the JVM. Rethrowing it keeps a broad catch of Exception from swallowing
 * coroutine cancellation.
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
    // Nothing is emitted until all three sources have emitted, then one value follows each new
    // emission from any source.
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

fun NavController.finishIfUnhandled(activity: FragmentActivity) {
    // navigateUp returns false when there is no destination to go back to, and only then is the
    // activity closed.
    if (!navigateUp()) {
        activity.finish()
    }
}

fun NavController.navigateToMainOrFinish(activity: Activity) {
    if (activity is MainNavGraphActivity) {
        // The false argument pops everything above mainFragment while keeping mainFragment itself
        // on the stack.
        popBackStack(R.id.mainFragment, false)
    } else {
        activity.finish()
    }
}

fun <T> setFirstMatching(list: MutableList<T>, predicate: (T) -> Boolean, value: T): T? {
    // Yields the oldItem of replaceFirstMatching's result, or null when that result is null.
    return list.replaceFirstMatching(
        predicate
    ) { value }?.oldItem
}

fun Context.getThemeResourceId(@AttrRes attr: Int) = TypedValue().also {
  // The boolean from resolveAttribute is ignored, so an unresolved attribute returns TypedValue's
  // default resourceId of 0.
  theme.resolveAttribute(attr, it, true)
}.resourceId

fun Double.roundToScale(scale: Int) : Double {
    // Kotlin's Double.toBigDecimal goes through the decimal string, so 2.675.roundToScale(2) gives
    // 2.68 under HALF_UP, not the 2.67 that binary rounding would give.
    return this.toBigDecimal().setScale(scale, RoundingMode.HALF_UP).toDouble()
}

fun ImageView.loadImageWithDefault(url: String?) {
    loadImage(url)
}

fun <T : Any, R : Any> Observable<ObsResponse<T>>.switchMapResponse(
    onSuccess: (T) -> Observable<ObsResponse<R>>
): Observable<ObsResponse<R>> {
    // With switchMap, a new response disposes the inner observable built for the previous one.
    return switchMap { response ->
        when {
            response is ObsFailureResponse -> {
                // A failure is re-emitted with its type and throwable under the new type
                // parameter, so onSuccess is skipped.
                Observable.just(ObsFailureResponse<R>(response.type, response.throwable, null))
            }

            response.data != null -> {
                onSuccess(response.data)
            }

            else -> {
                // A response that is not a failure but carries null data is treated as an UNKNOWN
                // failure.
                Observable.just(ObsFailureResponse<R>(ObsErrorResponse.Type.UNKNOWN))
            }
        }
    }
}

fun <T : Any> Observable<T>.share(): Observable<T> {
    // Subscribers share one upstream subscription. It is disposed when the last subscriber leaves,
    // and the next subscriber starts a fresh one.
    return this.publish().refCount()
}

fun <T : Any> Single<T>.shareSingle(): Observable<T> {
    return this.toObservable().share()
}

fun String.appendSubflowParam(): String {
    // The !! throws if the string is not an http or https URL. An existing query keeps its
    // parameters and gains subflow=true.
    return this.toHttpUrlOrNull()!!.newBuilder().addQueryParameter("subflow", "true").build().toString()
}

fun setArgumentsWith(fragment: Fragment, block: Bundle.() -> Unit) {
    // Any arguments already on the fragment are replaced, not merged.
    fragment.arguments = Bundle().apply(block)
}

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> combineLatestFour(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    combiner: (T1, T2, T3, T4) -> R
): Observable<R> {
    return Observable.combineLatest(
        source1,
        source2,
        source3,
        source4,
        Function4<T1, T2, T3, T4, R> { value1, value2, value3, value4 ->
            combiner(
                value1,
                value2,
                value3,
                value4
            )
        }
    )
}

/**
 * A zero divisor gives 0.0 instead of Infinity or NaN. Converting b to Double avoids integer
 * division, so safeRatio(1, 4) is 0.25.
 */
fun safeRatio(a: Int, b: Int): Double = if (b == 0) 0.0 else a / b.toDouble()

fun View.setViewVisibility(visibility: Int) {
    ViewFader.setVisibilityWithFade(visibility, this)
}

fun Context.getActionBarSize(): Int {
    val attrs = intArrayOf(android.R.attr.actionBarSize)
    val typedValue = TypedValue()
    val typedArray = obtainStyledAttributes(typedValue.data, attrs)
    // getDimensionPixelSize returns -1 when the attribute is missing. The TypedArray is recycled
    // after the read and must not be used after that.
    return typedArray.getDimensionPixelSize(0, -1).also { typedArray.recycle() }
}

fun CoroutineScope.launchWithErrorHandling(
    errorContext: String,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    onRetryPressed: (() -> Unit)? = null,
    onDialogDismissed: (() -> Unit)? = null,
    lifecycleOwner: LifecycleOwner,
    errorHandler: ErrorHandler,
    runOnError: () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
) {
    // A CoroutineExceptionHandler is only consulted when this launch is a root coroutine or a
    // direct child of a SupervisorJob. Cancellation is never reported to it.
    launch(
        context = coroutineContext + CoroutineExceptionHandler { _, throwable ->
            runOnError()
            // runOnError has already run by this point. onDialogDismissed is passed as onFailure
            // and onRetryPressed as onFinished.
            handleError(
                errorHandler,
                lifecycleOwner,
                errorContext,
                onFailure = onDialogDismissed,
                onFinished = onRetryPressed,
                throwable = throwable,
                additionalErrorHandling = {}
            )
        },
        block = block
    )
}

fun CoroutineScope.launchSafely(
    errorContext: String,
    errorLog: ErrorLogger,
    doOnError: () -> Unit,
    block: suspend CoroutineScope.() -> Unit
) = launch(
    CoroutineExceptionHandler { _, throwable ->
        doOnError()
        // doOnError runs before the exception is logged.
        errorLog.logException(errorContext, throwable)
    },
    block = block
)

fun CoroutineScope.launchSafelyDefault(
    errorContext: String,
    errorLogger: ErrorLogger,
    block: suspend CoroutineScope.() -> Unit
) = launchSafely(
    errorContext = errorContext,
    errorLog = errorLogger,
    doOnError = {},
    block = block
)

fun ImageView.loadCachedImage(
    url: String?,
    uniqueRequestSource: String,
    builder: ImageRequest.Builder.() -> Unit
) {
    // The URL is wrapped with no fallback drawable and tagged with uniqueRequestSource before
    // being passed to loadImageRequest.
    loadImageRequest(
        TrackableCoilUrl(
            url = url,
            fallbackDrawable = null,
            uniqueRequestSource = uniqueRequestSource
        ),
        builder
    )
}

fun <T : Any, R : Any> Observable<T>.mapNonNullObservable(mapper: (T) -> R): Observable<R> {
    return this.map {
        it.let { nonNullVal ->
            mapper(nonNullVal)
        }
    }
}

infix fun <T, R> Flow<Result<T>>.mapResult(transform: (T) -> R): Flow<Result<R>> {
    // Failures pass through unchanged. An exception thrown by transform is rethrown by Result.map
    // and is not wrapped.
    return map { result -> result.map(transform) }
}

fun <T : Any> Flow<T>.asObservable(coroutineContext: CoroutineContext): Observable<Any> {
    // The explicit rx3 import outranks this same-package function in name resolution, so this call
    // reaches kotlinx's converter rather than recursing. The map only widens the element type to
    // Any.
    return this.asObservable(coroutineContext).map {
        it
    }
}

fun <T : Any> Observable<T>.asFlowWrapper(): MappedFlow {
    // The observable is converted with rx3 asFlow before being wrapped in MappedFlow.
    return MappedFlow(this.asFlow(), 1)
}
