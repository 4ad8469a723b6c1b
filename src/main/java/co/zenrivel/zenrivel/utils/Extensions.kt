/*
 * Top-level helpers used across the app: navigation that falls back to popping or finishing,
 * in-place list replacement, theme attribute lookup, rounding and division, Coil image loading, Rx
 * and Flow combinators, and coroutine launchers that send failures to error handlers. Most
 * functions stand alone and keep no state. The shared state is requestCache, which
 * loadImageRequest fills with each request whose URL is not null. The launch helpers build on one
 * another: launchWithDefaultHandler delegates to launchWithErrorLogging, and
 * launchWithErrorHandler installs its own handler in the coroutine context.
 */
package co.zenrivel.zenrivel.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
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
import co.zenrivel.zenrivel.coaching.plan.group.CollectingFlow
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.repositories.RecurringInterval
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider

import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.target

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3

import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

import logging.ErrorReporter

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import retrofit2.HttpException


/**
 * Created on first access and built with a size of 100. Entries are keyed by the URL's hashCode,
 * so two URLs with the same hash share one slot and the later put replaces the earlier one.
 */
val requestCache: Lazy<LimitedSizeMap<Int, TrackableCoilUrl>> =
    lazy { LimitedSizeMap(100) }

/**
 * NavController.navigate throws IllegalArgumentException when the action is not reachable from the
 * current destination, for example after a quick second tap. In that case the navigation is
 * skipped and the exception is logged instead of crashing.
 */
fun Fragment.navigateSafely(@IdRes actionId: Int, args: Bundle? = null, navOptions: NavOptions) {
    try {
        findNavController().navigate(actionId, args, navOptions)
    } catch (anError: IllegalArgumentException) {
        // Not ideal solution, since this will suppress error, but in the same time
        // this will prevent crash
        ErrorLogger().logException("Fragment.navigateSafely", anError, false)
    }
}

/**
 * popBackStack returns false when there is nothing left to pop, so the activity is finished only
 * when the nav stack is already at its root.
 */
inline fun NavController.finishIfNotHandled(activity: FragmentActivity) = run {
    if (!this.popBackStack()) activity.finish()
}

/**
 * Inside MainNavGraphActivity, destinations above mainFragment are popped and mainFragment itself
 * stays, because inclusive is false. The Boolean result is ignored. Any other activity is simply
 * finished.
 */
fun NavController.popToHomeOrFinish(activity: Activity) = run {
    when (activity) {
        is MainNavGraphActivity -> {
            this.popBackStack(R.id.mainFragment, false)
        }
        else -> {
            activity.finish()
        }
    }
}

/**
 * Only the first match is replaced. If nothing matches, the list is unchanged and null is
 * returned. Example: in [1, 2, 3], predicate even and transform x*10 give [1, 20, 3] and
 * ReplaceResult(2, 20, 1).
 */
inline fun <T> MutableList<T>.replaceFirstMatching(
    predicate: (T) -> Boolean,
    transform: (T) -> T,
): ReplaceResult<T>? {
    val index = indexOfFirst(predicate)
    if (index < 0) return null

    val oldItem = this[index]
    val newItem = transform(oldItem)
    this[index] = newItem

    return ReplaceResult(oldItem, newItem, index)
}

/**
 * Returns the item that was replaced, or null when no item matched and nothing was inserted.
 */
inline fun <T> MutableList<T>.swapFirstMatching(
    predicate: (T) -> Boolean,
    newItem: T,
): T? {
    return replaceFirstMatching(
        predicate = predicate,
        transform = { newItem },
    )?.oldItem
}

/**
 * If the value of this [LiveData] is `null`, throws a [NullPointerException], otherwise
 * returns the value.
 */
@CheckResult
fun <T : Any> LiveData<T>.requireValue(): T =
    value!!

/**
 * The attribute must resolve to a color resource, because the resolved resource id is passed to
 * ContextCompat.getColor.
 */
@CheckResult
@ColorInt
fun Context.getThemeColor(attr: Int): Int =
    ContextCompat.getColor(this, resolveThemeResourceId(attr))

/**
 * Passing true follows references to the final resource. A new TypedValue starts with resourceId
 * 0, so an attribute the theme cannot resolve yields 0.
 */
@CheckResult
@AttrRes
fun Context.resolveThemeResourceId(attr: Int): Int = TypedValue()
    .apply { theme.resolveAttribute(attr, this, true) }
    .resourceId

/**
 * Meant for catch-all blocks in coroutines: cancellation is rethrown so that it keeps propagating
 * and the remaining error handling runs only for real failures.
 */
internal fun Exception.rethrowCancellation() {
    if (this is CancellationException) throw this
}

/**
 * Rounds a [this] number to the given [decimalPlaces].
 */
fun Double.roundHalfUp(decimalPlaces: Int): Double {
    // Going through toString uses the decimal text rather than the binary value. For example,
    // 2.675 with 2 places becomes 2.68, while BigDecimal(2.675) would round to 2.67. HALF_UP
    // rounds ties away from zero, so -1.25 with 1 place becomes -1.3.
    return BigDecimal(toString())
        .setScale(decimalPlaces, RoundingMode.HALF_UP)
        .toDouble()
}

@Suppress("DEPRECATION")
fun ImageView.loadImage(url: String?) {
    // A null URL loads the bundled profile picture drawable instead.
    if (url == null) {
        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(R.drawable.ic_profile_picture)
                .target(this)
                .build()
        )
    } else {
        context.imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .listener { _, result ->
                    result.image
                }.build()
        )
    }
}

/**
 * Sets [result] as the fragment result for [requestKey] on the activity's fragment manager.
 */
fun Fragment.setFragmentResult(
    requestKey: String,
    result: Bundle
) {
    // Uses the activity's fragment manager, the same one setFragmentResultListener below registers
    // on, so the two helpers pair with each other across fragments of one activity.
    requireActivity().supportFragmentManager.setFragmentResult(requestKey, result)
}

fun Fragment.setFragmentResultListener(
    requestKey: String,
    callback: (String, Bundle) -> Unit
) {
    // This fragment is passed as the lifecycle owner, so results are delivered only while it is at
    // least started, and the listener is removed when it is destroyed.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        requestKey,
        this,
        callback
    )
}

fun Observable<Any>.mapObservable(callback: (Any) -> Any): Observable<Any> =
    map { callback(it) }

/**
 * Returns null for null, empty and whitespace-only strings, and the string itself otherwise.
 */
fun String?.nullIfBlank() = if (this.isNullOrBlank()) null else this
/**
 * Puts each entry on its own line, prefixed with a newline and a tab. An empty map gives an empty
 * string.
 */
fun Map<*, *>.mapToString(): String {
    val stringBuilder = StringBuilder()
    this.entries.forEach { (k, v) ->
        stringBuilder.append("\n\t$k=$v")
    }
    return stringBuilder.toString()
}

/**
 * Converts this [Single] to an [Observable] and applies [toBufferedObservable].
 */
fun Single<Any>.toBufferedObservableFromSingle() = toObservable().toBufferedObservable()
/**
 * take(2) completes the stream after the second mapped item.
 */
fun Observable<Any>.toBufferedObservable() = map(ObsResponseMapper.ONE_INSTANCE).take(2)

/**
 * Adds a `subflow=true` query parameter to this URL.
 */
fun String.addSubflowParameter(): String {
    // The !! throws if the string does not parse as an http or https URL. An existing subflow
    // parameter is kept and a second one is appended.
    return this.toHttpUrlOrNull()!!.newBuilder()
        .addQueryParameter("subflow", "true")
        .build()
        .toString()
}

/**
 * Replaces any existing arguments with a fresh Bundle that the callback fills.
 */
fun Fragment.setFragmentArgs(callback: (Bundle) -> Unit) {
    arguments = Bundle().apply {
        callback.invoke(this)
    }
}

/**
 *  combineLatest for 4 Observables
 */
inline fun <reified T : Any, reified S : Any, reified R : Any, reified Q : Any,
        reified P : Any> combineLatestWithBoth(
    source1: Observable<T>, source2: Observable<S>, source3: Observable<R>, source4: Observable<Q>,
    noinline callback: (T, S, R, Q) -> P,
): Observable<P> {
    // combineLatestArray passes the latest values in source order, so each cast relies on the
    // array index matching the source position. Nothing is emitted until all four sources have
    // emitted.
    val innerCallback = io.reactivex.rxjava3.functions.Function<Array<Any>, P> { array ->
        callback(array[0] as T, array[1] as S, array[2] as R, array[3] as Q)
    }

    val arrayOfObservables = arrayOf(source1, source2, source3, source4)
    return Observable.combineLatestArray(
        arrayOfObservables,
        innerCallback,
        Flowable.bufferSize()
    )
}

/**
 * Emits once both sources have produced a value, then again on every emission from either source.
 */
inline fun <reified T : Any, reified R : Any, reified S : Any>
        combineLatestPair(
            source1: Observable<T>, source2: Observable<R>, crossinline callback: (T, R) -> S,
        ): Observable<S> =
    io.reactivex.rxjava3.core.Observable.combineLatest(
        source1,
        source2,
        BiFunction { arg1: T, arg2: R ->
            callback(arg1, arg2)
        })

/**
 * Same as combineLatestPair, but waits for all three sources.
 */
inline fun <reified T : Any, reified R : Any, reified S : Any, reified P : Any>
        combineLatestTriple(
    source1: Observable<T>,
    source2: Observable<R>,
    source3: Observable<S>,
    crossinline callback: (T, R, S) -> P,
): Observable<P> = io.reactivex.rxjava3.core.Observable.combineLatest(
    source1, source2, source3, Function3 { arg1: T, arg2: R, arg3: S ->
        callback.invoke(arg1, arg2, arg3)
    }
)

/**
 * Combines five flows into one stream like [Observable.combineLatest].
 */
fun <T1, T2, T3, T4, T5, R> combineLatestResultFlows(
    source1: Flow<T1>,
    source2: Flow<T2>,
    source3: Flow<T3>,
    source4: Flow<T4>,
    source5: Flow<T5>,
    transform: (T1, T2, T3, T4, T5) -> R
): Flow<R> = combine(
    source1, source2, source3, source4, source5
) { value1, value2, value3, value4, value5 ->
    transform(value1, value2, value3, value4, value5)
}


/**
 * Combines three flows into one stream like [Observable.combineLatest].
 */
fun <T1, T2, T3, R> combineLatestResultFlows(
    source1: Flow<T1>,
    source2: Flow<T2>,
    source3: Flow<T3>,
    transform: (T1, T2, T3) -> R
): Flow<R> = combine(
    source1, source2, source3
) { value1, value2, value3 ->
    transform(value1, value2, value3)
}

/**
 * Combines two flows into one stream like [Observable.combineLatest].
 */
fun <T1, T2, R> combineLatestResultFlows(
    source1: Flow<T1>,
    source2: Flow<T2>,
    transform: (T1, T2) -> R
): Flow<R> = combine(
    source1, source2
) { value1, value2 ->
    transform(value1, value2)
}

/**
 * A zero divisor returns 0.0 instead of Infinity or NaN. For example, (7, 2) gives 3.5 and (7, 0)
 * gives 0.0.
 */
fun safeDivide(quantity: Int, divisor: Int): Double {
    val result = if (divisor != 0) {
        quantity.toDouble() / divisor
    } else {
        0.0
    }
    return result
}

fun View.setViewId(newId: Int) {
    id = newId
}

/**
 * When arguments are null, the new Bundle is not attached to the fragment, so writes to it are not
 * kept.
 */
fun Fragment.getArgumentsOrEmpty(): Bundle {
    var args = this.arguments
    if (args == null) {
        args = Bundle()
    }

    return args
}

fun Context.getActionBarHeight(): Int {
    val styledAttributes = obtainStyledAttributes(
        TypedValue().data,
        intArrayOf(android.R.attr.actionBarSize)
    )
    // The default of -1 is returned when the attribute has no value. The typed array is recycled
    // after it is read.
    return styledAttributes.getDimensionPixelSize(0, -1).also { styledAttributes.recycle() }
}

/**
 * Throws when the fragment is detached or its activity is not a BaseActivity.
 */
fun Fragment.getBaseActivity() = activity as BaseActivity

fun buildActivityDisplayText(
    activity: co.zenrivel.zenrivel.models.Activity,
    dateTimeDisplayProvider: DateDisplayTextProvider,
    errorLog: ErrorReporter
): DisplayTextResIdWithArgs {
    // Collects up to three parts in this order: creator first name, relative creation date,
    // duration text. Missing parts are dropped before the count picks a template.
    val args = buildList<DisplayText?> {
        add(activity.creator?.firstName?.let { DisplayTextString(it) })

        val createdAt = activity.createdAt
        val ERROR_MESSAGE = "Activity createdAt "
        val errorMsg = "${ERROR_MESSAGE}${activity.id}"
        // A missing createdAt is reported with the activity id, and the date part is then left out
        // rather than failing.
        val formattedDate = if (createdAt == null) {
            val exception = UnexpectedNullObjectException(errorMsg)
            // Drops this function's frame from the stack trace
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorLog.logException(errorMsg, exception)
            null
        } else {
            dateTimeDisplayProvider.formatRelativeDate(createdAt)
        }
        add(formattedDate)

        // A null or non-positive duration adds no third part.
        if ((activity.resource.duration ?: 0) > 0) {
            add(
                DisplayTextResIdWithArgs(
                    R.string.activity_feed_x_minute_x, activity.resource.duration!!,
                    DisplayTextResId(activity.resource.verb.stringResId)
                )
            )
        }
    }.filterNotNull()

    // Picks the template by the number of parts left. For example, name, date and duration give 3
    // parts and the three-argument string. A missing name with a date gives 1 part. Zero parts
    // also fall to the one-argument template, with no arguments.
    return when (args.size) {
        2 -> DisplayTextResIdWithArgs(R.string.activity_feed_2_args, *args.toTypedArray())
        3 -> DisplayTextResIdWithArgs(R.string.activity_feed_3_args, *args.toTypedArray())
        else -> DisplayTextResIdWithArgs(R.string.activity_feed_1_arg, *args.toTypedArray())
    }
}

fun Appointment.getRecurringIntervalResId(): Int? {
    // Compares against each interval's value parsed as Int. Any value other than biweekly, weekly
    // or quarterly gives null.
    return if (recurringWeeklyInterval == RecurringInterval.BIWEEKLY.recurringWeeklyIntervalValue!!.toInt()) {
        R.string.biweekly
    } else if (recurringWeeklyInterval == RecurringInterval.WEEKLY.recurringWeeklyIntervalValue!!.toInt()) {
        R.string.weekly
    } else if (recurringWeeklyInterval == RecurringInterval.QUARTERLY.recurringWeeklyIntervalValue!!.toInt()) {
        R.string.quarterly_every_3_months
    } else {
        null
    }
}

fun handleError(
    errorHandler: ErrorHandler,
    lifecycleOwner: LifecycleOwner,
    errorContext: String,
    onFailure: (() -> Unit)?,
    onFinished: (() -> Unit)?,
    throwable: Throwable,
    additionalErrorHandling: (Throwable) -> Unit,
) {
    // HTTP errors are wrapped and this function's frame is dropped from the stack trace
    val processedThrowable = if (throwable is HttpException) {
        IOException(throwable).apply {
            stackTrace = stackTrace.drop(1).toTypedArray()
        }
    } else {
        throwable
    }

    // The error handler gets the wrapped throwable. onFailure is passed as the dismiss callback
    // and onFinished as the retry callback.
    errorHandler.handleError(
        requestId = lifecycleOwner,
        message = errorContext,
        throwable = processedThrowable,
        dismissCallback = onFailure,
        retryCallback = onFinished
    )
    // Runs after the handler and receives the original, unwrapped throwable.
    additionalErrorHandling(throwable)
}


fun CoroutineScope.launchWithErrorHandler(
    tag: String,
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    onSuccess: (() -> Unit)? = null,
    retry: (() -> Unit)? = null,
    viewModel: LifecycleOwner,
    errorHandler: ErrorHandler,
    handleCancellation: () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
) {
    // Installed under the CoroutineExceptionHandler key, so uncaught failures in the launched
    // coroutine go to ErrorReportingHandler with the tag and callbacks.
    val errorHandlingContext = ErrorReportingHandler(
        CoroutineExceptionHandler.Key,
        handleCancellation,
        errorHandler,
        viewModel,
        tag,
        onSuccess,
        retry,
    )

    // The handler is the right-hand operand of +, so it replaces any exception handler already
    // present in coroutineContext.
    launch(coroutineContext + errorHandlingContext, block = block)
}

fun CoroutineScope.launchWithErrorLogging(
    errorContext: String?,
    errorLog: ErrorReporter,
    handleCancellation: (() -> Any?)?,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val errorHandlingContext = LoggingExceptionHandler(
        CoroutineExceptionHandler.Key,
        handleCancellation,
        errorLog, errorContext
    )
    // Returns the Job so callers can cancel or join the coroutine.
    return launch(errorHandlingContext, block = block)
}

fun CoroutineScope.launchWithDefaultHandler(
    errorContext: String?,
    errorLog: ErrorReporter,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Passes an empty cancellation callback.
    return launchWithErrorLogging(errorContext, errorLog, {}, block)
}

fun ImageView.loadImageRequest(
    request: TrackableCoilUrl,
    builder: ImageRequest.Builder.() -> Unit,
) {
    val imageLoader = this.context.imageLoader
    val requestBuilder = ImageRequest.Builder(this.context)
        .data(request.url)
        .target(this)
    // The caller's builder runs before the fallback is set, so a non-null fallbackDrawable
    // replaces any error image set in builder.
    requestBuilder.builder()

    // Only requests with a URL are recorded in requestCache. A null URL is still enqueued.
    request.url?.let { requestCache.value.put(it.hashCode(), request) }
    request.fallbackDrawable?.let { requestBuilder.error(it) }
    imageLoader.enqueue(requestBuilder.build())
}

fun ImageView.loadImageWithSource(
    url: String?,
    uniqueRequestSource: String,
    builder: ImageRequest.Builder.() -> Unit,
) {
    // Wraps the URL without a fallback drawable, so only errors set through builder apply.
    loadImageRequest(
        TrackableCoilUrl(
            url = url,
            fallbackDrawable = null,
            uniqueRequestSource = uniqueRequestSource,
        ), builder
    )
}

/**
 * Extension function for transforming objects in [Observable]. It's the equivalent
 * to [map].
 */
fun Observable<Any>.mapObservableValues(callback: (Any) -> Any?): Observable<Any> =
    map { callback(it)!! }

/**
 * Emits the callback's Boolean for every item. No item is dropped.
 */
fun Observable<Any>.filterObservable(callback: (Any) -> Boolean): Observable<Boolean> =
    map { callback(it) }

fun Flow<*>.toGroupPlanFlow(callback: (Any) -> Any?): CollectingFlow {
    return CollectingFlow(this, callback, 1)
}

/**
 * The Observable runs the flow's collection on the given coroutineContext.
 */
fun Flow<Any>.flowToObservable(
    coroutineContext: CoroutineContext
): Observable<Unit> =
    asObservable(coroutineContext).map(ObsResponseMapper.UNIT_INSTANCE)

fun <T : Any> Observable<T>.observableToFlow() = asFlow().asResultFlow()
