/*
 * Gives Java-style callers one static method per Kotlin extension helper, each receiving as its
 * first argument what the extension would take as its receiver. Most methods only forward, and
 * several differently named methods reach the same helper, so they behave the same. hideKeyboard
 * is worked out here against the fragment's view. unwrapResources rebuilds a stream with flatMap
 * before wrapping it. The launch and handleError methods turn nullable Java arguments into what
 * the coroutine helpers expect. No state is kept, so the methods can be called in any order.
 */
package co.zenrivel.zenrivel.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import co.zenrivel.zenrivel.coaching.plan.group.CollectingFlow
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.activities.BaseActivity
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import coil3.request.ImageRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import reporting.ErrorReporter

/**
 * The helpers of Extensions.kt under the names the Java-style callers use, one static each.
 */
object AppExtensions {

    /**
     * getBaseActivity, baseActivity and navigatorFor all make the same fragment.getBaseActivity()
     * call; requireBaseActivity below goes through a separate extension.
     */
    @JvmStatic
    fun getBaseActivity(fragment: Fragment): BaseActivity = fragment.getBaseActivity()

    @JvmStatic
    fun baseActivity(fragment: Fragment): BaseActivity = fragment.getBaseActivity()

    @JvmStatic
    fun navigatorFor(fragment: Fragment): BaseActivity = fragment.getBaseActivity()

    @JvmStatic
    fun requireBaseActivity(fragment: Fragment): BaseActivity = fragment.requireBaseActivity()

    /**
     * Five names, from this one to getArgumentsBundle, all forward to getArgumentsOrEmpty;
     * requireArgs and requireArguments use Fragment.requireArguments, which throws
     * IllegalStateException when the fragment has no arguments.
     */
    @JvmStatic
    fun getArgumentsOrEmpty(fragment: Fragment): Bundle = fragment.getArgumentsOrEmpty()

    @JvmStatic
    fun argumentsOrEmpty(fragment: Fragment): Bundle = fragment.getArgumentsOrEmpty()

    @JvmStatic
    fun getOrEmpty(fragment: Fragment): Bundle = fragment.getArgumentsOrEmpty()

    @JvmStatic
    fun argumentsBundle(fragment: Fragment): Bundle = fragment.getArgumentsOrEmpty()

    @JvmStatic
    fun getArgumentsBundle(fragment: Fragment): Bundle = fragment.getArgumentsOrEmpty()

    @JvmStatic
    fun requireArgs(fragment: Fragment): Bundle = fragment.requireArguments()

    @JvmStatic
    fun requireArguments(fragment: Fragment): Bundle = fragment.requireArguments()

    @JvmStatic
    fun withArgs(fragment: Fragment, callback: (Bundle) -> Unit) = fragment.setFragmentArgs(callback)

    @JvmStatic
    fun applyVisibility(visibility: Int, view: View) = ViewFader.setVisibilityWithFade(visibility, view)

    @JvmStatic
    fun round(value: Double, decimalPlaces: Int): Double = value.roundHalfUp(decimalPlaces)

    @JvmStatic
    fun getActionBarHeight(context: Context): Int = context.getActionBarHeight()

    /**
     * resolveThemeAttribute forwards to the same extension, so both names return the same id for
     * the same attr.
     */
    @JvmStatic
    fun resolveThemeResourceId(context: Context, attr: Int): Int = context.resolveThemeResourceId(attr)

    @JvmStatic
    fun resolveThemeAttribute(context: Context, attr: Int): Int = context.resolveThemeResourceId(attr)

    /**
     * popToHomeOrFinish, finishNavigation and openNavigation all run
     * navController.popToHomeOrFinish(activity).
     */
    @JvmStatic
    fun popToHomeOrFinish(navController: NavController, activity: Activity) = navController.popToHomeOrFinish(activity)

    @JvmStatic
    fun finishNavigation(navController: NavController, activity: Activity) = navController.popToHomeOrFinish(activity)

    @JvmStatic
    fun openNavigation(navController: NavController, activity: Activity) = navController.popToHomeOrFinish(activity)

    /**
     * finishIfNotHandled and navigateUpOrFinish share one helper, which takes a FragmentActivity
     * rather than a plain Activity.
     */
    @JvmStatic
    fun finishIfNotHandled(navController: NavController, activity: FragmentActivity) =
        navController.finishIfNotHandled(activity)

    @JvmStatic
    fun navigateUpOrFinish(navController: NavController, activity: FragmentActivity) =
        navController.finishIfNotHandled(activity)

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        // A fragment has no view before onCreateView or after onDestroyView; the call then does
        // nothing.
        val view = fragment.view ?: return
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the fragment's own view, and the flag 0 sets no hide
        // options.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

    @JvmStatic
    fun loadAvatar(imageView: ImageView, url: String?) = imageView.loadImage(url)

    /**
     * This overload of loadImage and loadImageWithSource reach the same helper; from Java the
     * builder is a function that takes an ImageRequest.Builder and returns Unit.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, uniqueRequestSource: String, builder: ImageRequest.Builder.() -> Unit) =
        imageView.loadImageWithSource(url, uniqueRequestSource, builder)

    @JvmStatic
    fun loadImageWithSource(imageView: ImageView, url: String?, uniqueRequestSource: String, builder: ImageRequest.Builder.() -> Unit) =
        imageView.loadImageWithSource(url, uniqueRequestSource, builder)

    @JvmStatic
    fun load(imageView: ImageView, request: TrackableCoilUrl, builder: ImageRequest.Builder.() -> Unit) =
        imageView.loadImageRequest(request, builder)

    /**
     * Each loaded response's payload goes to [transform], and what the observable it returns
     * emits takes the response's place; other responses pass on unchanged.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun unwrapResources(source: Observable<*>, transform: (Any?) -> Any?): io.reactivex.rxjava3.core.o_2<Any> =
        io.reactivex.rxjava3.core.o_2((source as Observable<Any>).flatMap { response ->
            if (response is co.zenrivel.zenrivel.response.ConversationResponse) {
                // The cast needs transform to return an Observable; anything else throws inside
                // flatMap, and RxJava passes that exception downstream as an error.
                transform(response.payload) as Observable<Any>
            } else {
                // Any other response is emitted once, unchanged.
                Observable.just(response)
            }
        })

    @JvmStatic
    fun activityDisplayText(
        activity: co.zenrivel.zenrivel.models.Activity,
        dateTimeDisplayProvider: DateDisplayTextProvider,
        errorLog: ErrorReporter
    ): DisplayTextResIdWithArgs = buildActivityDisplayText(activity, dateTimeDisplayProvider, errorLog)

    /**
     * The fully qualified name makes the call reach the top-level handleError in this package;
     * unqualified, it would resolve to this member and call itself.
     */
    @JvmStatic
    fun handleError(
        errorHandler: ErrorHandler,
        lifecycleOwner: LifecycleOwner,
        errorContext: String,
        onFailure: (() -> Unit)?,
        onFinished: (() -> Unit)?,
        throwable: Throwable,
        additionalErrorHandling: (Throwable) -> Unit,
    ) = co.zenrivel.zenrivel.utils.handleError(
        errorHandler, lifecycleOwner, errorContext, onFailure, onFinished, throwable, additionalErrorHandling
    )

    /**
     * A null coroutineContext becomes EmptyCoroutineContext and a null handleCancellation becomes
     * an empty lambda, so the extension always receives non-null values.
     */
    @JvmStatic
    fun launchWithErrorHandler(
        scope: CoroutineScope,
        tag: String,
        coroutineContext: CoroutineContext? = null,
        onSuccess: (() -> Unit)? = null,
        action: (() -> Unit)? = null,
        viewModel: LifecycleOwner,
        errorHandler: ErrorHandler,
        handleCancellation: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) = scope.launchWithErrorHandler(
        tag, coroutineContext ?: EmptyCoroutineContext, onSuccess, action, viewModel, errorHandler, handleCancellation ?: {}, block
    )

    /**
     * The Job is returned so that the caller can cancel the work; here handleCancellation is
     * passed on as it is, null included.
     */
    @JvmStatic
    fun launchWithErrorLogging(
        scope: CoroutineScope,
        errorContext: String?,
        errorLog: ErrorReporter,
        handleCancellation: (() -> Unit)?,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launchWithErrorLogging(errorContext, errorLog, handleCancellation, block)

    @JvmStatic
    fun <T> swapFirstMatching(list: MutableList<T>, predicate: (T) -> Boolean, newItem: T): T? =
        list.swapFirstMatching(predicate, newItem)

    @JvmStatic
    fun toGroupPlanFlow(flow: Flow<*>, callback: (Any) -> Unit): CollectingFlow = flow.toGroupPlanFlow(callback)

    /**
     * The Kotlin lambda is wrapped in an RxJava BiFunction; combineLatest emits only after both
     * sources have emitted at least once.
     */
    @JvmStatic
    fun <T1 : Any, T2 : Any, R : Any> combineLatestPair(
        source1: Observable<T1>,
        source2: Observable<T2>,
        combiner: (T1, T2) -> R
    ): Observable<R> = Observable.combineLatest(source1, source2, BiFunction { value1: T1, value2: T2 -> combiner(value1, value2) })

    /**
     * combine also waits for one value from each flow, then emits again whenever either flow
     * emits.
     */
    @JvmStatic
    fun <T1, T2, R> combineLatestTwoFlows(source1: Flow<T1>, source2: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
        combine(source1, source2, transform)
}
