package co.zenrivel.zenrivel.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.repositories.MappedFlow
import co.zenrivel.zenrivel.repositories.RecurringInterval
import co.zenrivel.zenrivel.response.ApiResponse
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.utils.date.DateTimeDisplayProvider
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import java.io.IOException
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.HttpException

/**
 * The map is created on the first image request that has a url.
 */
val requestCache: Lazy<LimitedSizeMap<Int, HeaderImage>> = lazy { LimitedSizeMap<Int, HeaderImage>() }

fun Fragment.navigateSafely(
    @IdRes destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions?
) {
    // Only IllegalArgumentException, such as an unknown destination, is logged instead of
    // crashing. Other exceptions propagate.
    try {
        findNavController().navigate(destinationId, args, navOptions, null)
    } catch (e: IllegalArgumentException) {
        ErrorReporter(null).log("Fragment.navigateSafely", e, false)
    }
}

fun NavController.finishIfUnhandled(activity: FragmentActivity) {
    // navigateUp returns false when there is nothing to go up to. In that case the activity is
    // closed.
    if (!navigateUp()) {
        activity.finish()
    }
}

fun NavController.navigateToMainOrFinish(activity: Activity) {
    if (activity is MainNavGraphActivity) {
        // Passing false keeps mainFragment itself on the stack.
        popBackStack(R.id.mainFragment, false)
    } else {
        activity.finish()
    }
}

fun <T> replaceFirstMatching(
    list: MutableList<T>,
    predicate: (T) -> Boolean,
    newItemProvider: (oldItem: T) -> T
): IndexedChange<T>? {
    // Only the first match is replaced. With no match the list is left unchanged and null is
    // returned.
    val index = list.indexOfFirst(predicate)
    if (index >= 0) {
        val oldItem = list[index]
        val newItem = newItemProvider(oldItem)
        list[index] = newItem
        return IndexedChange(index, oldItem, newItem)
    }
    return null
}

fun <T> setFirstMatching(list: MutableList<T>, predicate: (T) -> Boolean, value: T): T? {
    // Returns the replaced item. Null means either no match or that the old item was itself null.
    return replaceFirstMatching(
        list,
        predicate
    ) { value }?.old
}

fun <T> LiveData<T>.requireValue(): T {
    // Throws if no value has been set yet.
    return value!!
}

fun Context.getThemeColor(@AttrRes attr: Int) = ContextCompat.getColor(this, getThemeResourceId(attr))

/**
 * resolveRefs is true, so references are followed. resourceId stays 0 when the attribute is not a
 * resource reference.
 */
fun Context.getThemeResourceId(@AttrRes attr: Int) = TypedValue().also {
  theme.resolveAttribute(attr, it, true)
}.resourceId

/**
 * kotlinx.coroutines' CancellationException is this same class, so coroutine cancellation is
 * rethrown rather than swallowed.
 */
fun Exception.rethrowIfCancellation() {
    (this as? CancellationException)?.let {
        throw it
    }
}

/**
 * toBigDecimal goes through the Double's decimal string, so 1.005.roundToScale(2) gives 1.01.
 * HALF_UP rounds away from zero, so -1.5.roundToScale(0) gives -2.0.
 */
fun Double.roundToScale(scale: Int) : Double {
    return this.toBigDecimal().setScale(scale, RoundingMode.HALF_UP).toDouble()
}

fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int) {
    val context = this.context
    val loader = context.imageLoader
    // With no url, the placeholder itself is the image data.
    val request = if (url == null) {
        ImageRequest.Builder(context)
            .data(placeholder)
            .target(this)
            .build()
    } else {
        ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .placeholder(placeholder)
            .build()
    }
    loader.enqueue(request)
}

fun ImageView.loadImageWithDefault(url: String?) {
    loadImage(url, R.drawable.default_avatar)
}

fun Fragment.setFragmentResult(result: Bundle, requestKey: String) {
    // Results go through the activity's fragment manager, so they reach listeners in any fragment
    // of that activity.
    requireActivity().supportFragmentManager.setFragmentResult(requestKey, result)
}

fun Fragment.setFragmentResultListener(
    requestKey: String,
    listener: (requestKey: String, result: Bundle) -> Unit
) {
    // The listener is bound to this fragment's lifecycle.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        requestKey,
        this
    ) { key, bundle ->
        listener(
            key,
            bundle
        )
    }
}

fun <T, R> Observable<ApiResponse<T>>.switchMapResponse(
    onSuccess: (T) -> Observable<ApiResponse<R>>
): Observable<ApiResponse<R>> {
    // A new upstream response cancels the inner stream of the previous one. An error keeps its
    // type and error but drops data. A response with neither an error nor data becomes UNKNOWN.
    return switchMap { response ->
        when {
            response is ObsErrorResponse -> {
                Observable.just(ObsErrorResponse(response.type, response.error, null))
            }

            response.data != null -> {
                onSuccess(response.data)
            }

            else -> {
                Observable.just(ObsErrorResponse(ObsErrorResponse.Type.UNKNOWN))
            }
        }
    }
}

/**
 * Whitespace-only strings count as blank.
 */
fun String?.nullIfBlank() = if (this.isNullOrBlank()) {
    null
} else {
    this
}

fun Map<String, Any?>.formatMap(): String {
    val builder = StringBuilder()
    this.entries.forEach { (key, value) ->
        builder.append("\n\t$key=$value")
    }
    return builder.toString()
}
fun <T> Observable<T>.share(): Observable<T> {
    // All subscribers share one upstream subscription while at least one is subscribed. It is
    // disposed when the count drops to zero and made again on the next subscribe. Late subscribers
    // miss items already emitted.
    return this.publish().refCount()
}

fun <T> Single<T>.shareSingle(): Observable<T> {
    return this.toObservable().share()
}

fun String.appendSubflowParam(): String {
    // Throws unless the string is a valid http or https URL. The parameter is added even if it is
    // already present.
    return this.toHttpUrlOrNull()!!.newBuilder().addQueryParameter("subflow", "true").build().toString()
}

fun setArgumentsWith(fragment: Fragment, block: Bundle.() -> Unit) {
    // Replaces any arguments the fragment already had.
    fragment.arguments = Bundle().apply(block)
}

fun <T1, T2, R> combineLatestPair(
    source1: Observable<T1>,
    source2: Observable<T2>,
    combiner: (T1, T2) -> R
): Observable<R> {
    return Observable.combineLatest(source1, source2, BiFunction<T1, T2, R> { value1, value2 -> combiner(value1, value2) })
}

fun <T1, T2, T3, T4, R> combineLatestFour(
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

fun <T1, T2, T3, R> combineLatestThree(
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

fun <T1, T2, T3, T4, T5, R> combineLatestResultFlows(
    source1: Flow<Result<T1>>,
    source2: Flow<Result<T2>>,
    source3: Flow<Result<T3>>,
    source4: Flow<Result<T4>>,
    source5: Flow<Result<T5>>,
    combiner: (t1: T1, t2: T2, t3: T3, t4: T4, t5: T5) -> R
): Flow<Result<R>> {
    return combine(source1, source2, source3, source4, source5) { t1, t2, t3, t4, t5 ->
        val combined = listOf(t1, t2, t3, t4, t5)
        // The first failure in argument order wins, and the combiner runs only when every result
        // is a success. No value is emitted until each of the five sources has emitted at least
        // once.
        if (combined.any { it.isFailure }) {
            // We've already checked that one result is a failure so the following `first` is safe
            Result.failure(
                combined.first { it.isFailure }.exceptionOrNull()!!
            )
        } else {
            Result.success(
                combiner(t1.getOrThrow(), t2.getOrThrow(), t3.getOrThrow(), t4.getOrThrow(), t5.getOrThrow())
            )
        }
    }
}

fun <T1, T2, R> combineLatestResultFlows(
    source1: Flow<Result<T1>>,
    source2: Flow<Result<T2>>,
    combiner: (t1: T1, t2: T2) -> R
): Flow<Result<R>> {
    return source1.combine(source2) { t1, t2 ->
        val combined = listOf(t1, t2)
        // The first failure in argument order wins, and the combiner runs only when both results
        // are successes.
        if (combined.any { it.isFailure }) {
            // We've already checked that one result is a failure so the following `first` is safe
            Result.failure(
                combined.first { it.isFailure }.exceptionOrNull()!!
            )
        } else {
            Result.success(combiner(t1.getOrThrow(), t2.getOrThrow()))
        }
    }
}

fun <T1, T2, T3, R> combineLatestResultFlows(
    source1: Flow<Result<T1>>,
    source2: Flow<Result<T2>>,
    source3: Flow<Result<T3>>,
    combiner: (t1: T1, t2: T2, t3: T3) -> R
): Flow<Result<R>> {
    return combine(source1, source2, source3) { t1, t2, t3 ->
        val combined = listOf(t1, t2, t3)
        // The first failure in argument order wins, and the combiner runs only when all three
        // results are successes.
        if (combined.any { it.isFailure }) {
            // We've already checked that one result is a failure so the following `first` is safe
            Result.failure(
                combined.first { it.isFailure }.exceptionOrNull()!!
            )
        } else {
            Result.success(combiner(t1.getOrThrow(), t2.getOrThrow(), t3.getOrThrow()))
        }
    }
}

/**
 * A zero divisor gives 0.0 instead of Infinity or NaN. For example, safeRatio(1, 4) is 0.25 and
 * safeRatio(3, 0) is 0.0.
 */
fun safeRatio(a: Int, b: Int): Double = if (b == 0) 0.0 else a / b.toDouble()

fun View.setViewVisibility(visibility: Int) {
    ViewVisibility.set(visibility, this)
}

fun Fragment.getArgumentsOrEmpty(): Bundle = arguments ?: Bundle()

fun Context.getActionBarSize(): Int {
    val attrs = intArrayOf(android.R.attr.actionBarSize)
    val typedValue = TypedValue()
    // A resource id of 0 makes the attribute read from this context's theme.
    val typedArray = obtainStyledAttributes(typedValue.data, attrs)
    // Returns -1 when the attribute cannot be resolved.
    return typedArray.getDimensionPixelSize(0, -1)
}

/**
 * Throws if the fragment is detached or its host is not a BaseActivity.
 */
fun Fragment.requireBaseActivity(): BaseActivity = activity as BaseActivity

/**
 * Convert an [Activity] to the string to display.
 *
 * @return a [DisplayTextResIdWithArgs] indicating the display text.
 */
fun co.zenrivel.zenrivel.models.Activity.toDisplayText(
    dateTimeDisplayProvider: DateTimeDisplayProvider,
    errorLog: ErrorLogger
): DisplayTextResIdWithArgs {
    val displayString = listOf(
        creator?.firstName?.let(::DisplayTextString),
        createdAt.let {
            if (it == null) {
                val message = "Activity createdAt ${id}"
                errorLog.report(
                    message,
                    UnexpectedNullObjectException(debugMessage = message).apply {
                        // Drop the top frame from the reported stack trace
                        stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
                    }
                )
            }

            it?.let(dateTimeDisplayProvider::format)
        },
        if ((resource.duration ?: 0) > 0) {
            DisplayTextResIdWithArgs(
                resId = R.string.activity_join_verb_used_resource_for_duration,
                args = *arrayOf(
                    resource.duration!!,
                    DisplayTextResId(resource.verb.stringResId)
                )
            )

        } else null
    ).filterNotNull().toTypedArray()

    // The template is chosen only by how many pieces are present, not by which ones. For example,
    // a missing creator with a date and a duration also gives 2.
    val resId = when(displayString.size) {
        2 -> R.string.activity_join_creator_verb_resource
        3 -> R.string.activity_join_creator_verb_duration_resource
        else -> R.string.activity_join_creator
    }

    return DisplayTextResIdWithArgs(resId, args = *displayString)
}

val Appointment.recurrenceLabelResId: Int?
    get() {
        return when (recurringWeeklyInterval) {
            // Each branch's !! throws if that interval has no weekly value. The branches are
            // checked in order.
            RecurringInterval.BIWEEKLY.recurringWeeklyIntervalValue!!.toInt() ->
                R.string.biweekly_recurrence_time_content_description
            RecurringInterval.WEEKLY.recurringWeeklyIntervalValue!!.toInt() ->
                R.string.weekly_recurrence_time_content_description
            RecurringInterval.QUARTERLY.recurringWeeklyIntervalValue!!.toInt() ->
                R.string.quarterly_recurrence_time_content_description
            else -> null
        }
    }

fun handleError(
    errorHandler: ErrorHandler,
    lifecycleOwner: LifecycleOwner,
    errorContext: String,
    onRetryPressed: (() -> Unit)?,
    onDialogDismissed: (() -> Unit)?,
    error: Throwable,
    additionalErrorHandling: (Throwable) -> Unit = {}
) {
    // HttpException is wrapped in an IOException before it goes to the handler. The new
    // exception's top frame is this function, so it is dropped from the trace.
    val errorToReport = if (error is HttpException) {
        IOException(error).apply {
            stackTrace = stackTrace.drop(1).toTypedArray()
        }
    } else {
        error
    }
    errorHandler.handle(
        lifecycleOwner = lifecycleOwner,
        errorContext = errorContext,
        error = errorToReport,
        onRetryPressed = onRetryPressed,
        onDialogDismissed = onDialogDismissed
    )
    // This receives the original error, not the wrapped IOException.
    additionalErrorHandling(error)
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
    launch(
        context = coroutineContext + CoroutineExceptionHandler { _, throwable ->
            runOnError()
            handleError(
                errorHandler,
                lifecycleOwner,
                errorContext,
                onRetryPressed = onRetryPressed,
                onDialogDismissed = onDialogDismissed,
                error = throwable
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
        errorLog.report(errorContext, throwable)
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

fun ImageView.loadImageRequest(
    request: HeaderImage,
    builder: ImageRequest.Builder.() -> Unit
) {
    val context = this.context
    val loader = context.imageLoader
    val requestBuilder = ImageRequest.Builder(context)
        .data(request.url)
        .target(this)
        .apply(builder)
    // Entries are keyed by the url's hash code, so a later request with the same url replaces the
    // earlier one. A null url is not cached.
    request.url?.let {
        requestCache.value.put(it.hashCode(), request)
    }
    // This is applied after the caller's builder block.
    request.cornerRadius?.let {
        requestBuilder.transformations(RoundedCornersTransformation(it.toFloat()))
    }
    loader.enqueue(requestBuilder.build())
}

fun ImageView.loadCachedImage(
    url: String?,
    uniqueRequestSource: String,
    builder: ImageRequest.Builder.() -> Unit
) {
    loadImageRequest(
        HeaderImage(
            url = url,
            cornerRadius = null,
            requestId = uniqueRequestSource
        ),
        builder
    )
}

fun <T, R> Observable<T>.mapObservableValues(mapper: (T) -> R): Observable<R> {
    return this.map { mapper(it) }
}

fun <T, R> Observable<T>.mapNonNullObservable(mapper: (T & Any) -> R): Observable<R> {
    return this.map {
        it?.let { nonNullVal ->
            mapper(nonNullVal)
        }
    }
}

infix fun <T, R> Flow<Result<T>>.mapResult(transform: (T) -> R): Flow<Result<R>> {
    return map { result -> result.map(transform) }
}

fun <T : Any> Flow<T>.asObservable(coroutineContext: CoroutineContext): Observable<Any> {
    return this.asObservable(coroutineContext).map {
        it ?: NULL_VALUE
    }
}

fun <T : Any> Observable<T>.asFlowWrapper(): MappedFlow {
    return MappedFlow(this.asFlow(), 1)
}
