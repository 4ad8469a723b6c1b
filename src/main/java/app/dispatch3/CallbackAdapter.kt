/*
 * Adapts many callback interfaces to one object that holds a target and an integer kind. Each
 * interface method casts target to the type it needs. Where one method serves several call sites,
 * it branches on kind to choose the action. Instances keep no state beyond these two fields. The
 * caller must therefore pair each kind with the matching target type and call the matching method,
 * or a cast throws ClassCastException.
 */
package app.dispatch3

import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.dispatch3.g1_2

import co.zenrivel.zenrivel.AppImageLoader
import co.zenrivel.zenrivel.ErrorEvent
import co.zenrivel.zenrivel.ErrorHandler
import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.ixvetor.message.IxveTorMessageFragment
import co.zenrivel.zenrivel.ixvetor.model.SuccessHandler
import co.zenrivel.zenrivel.assessments.micro.BundleParcelables
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListViewModel
import co.zenrivel.zenrivel.components.PositionListener
import co.zenrivel.zenrivel.discover.search.FilterOptions
import co.zenrivel.zenrivel.discover.search.SearchResultsFragment
import co.zenrivel.zenrivel.discover.search.SearchResultsViewModel
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.permissions.PermissionResultHandler
import co.zenrivel.zenrivel.ui.mvvm.PageableListMvvmFragment
import co.zenrivel.zenrivel.ui.mvvm.PageableListViewModel
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.webview.GenericWebViewFragment

import com.appboy.models.cards.ICardListener
import com.courier.android.ui.preferences.CourierPreferences
import androidx.navigation.fragment.findNavController
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.K3_2
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import events.SelectionEvents

import java.lang.reflect.Constructor
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Lambda

import okhttp3.Request

import reactive.Mapper
import results.ResultMapper
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskFailureListener
import tasks.TaskSuccessListener
import tracing.HeaderCarrier
import transport.PayloadTransformer
import web.ActivityResultHandled
import web.WebPageViewModel

/** One callback object for many call sites; [kind] selects what it does with [target]. */
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : TaskCompleteListener, ICardListener, androidx.activity.result.b_2<Any?>, Mapper,
    SwipeRefreshLayout.OnRefreshListener, androidx.fragment.app.p0_2, PositionListener,
    TaskSuccessListener, TaskFailureListener, coil3.g_2, PayloadTransformer, HeaderCarrier,
    AccessibilityViewCommand, CanvasCompat.CanvasOperation, com.google.common.base.o_2<Any?, Any?>,
    TaskContinuation, ResultMapper, ObjectConstructor<Any?> {

    /**
     * Wraps a plain function with kind 16. No when in this class tests 16, so a call through
     * onSuccess reaches the else branch that invokes this function, while a call through apply
     * reaches the session-event branch instead.
     */
    constructor(callback: (Any?) -> Any?) : this(callback, 16)

    override fun apply(o: Any?): Any? {
        // Kind 3 wraps a Throwable in an ErrorEvent bound to the handler. Kind 22 hands the value
        // to the target's cache component and returns it unchanged. Kind 23 looks the value up in
        // a nested collection. Any other kind encodes a session event.
        when (kind) {
            3 -> {
                val error = o as Throwable
                return ErrorEvent(target as ErrorHandler, error, 1)
            }

            22 -> {
                (target as com.google.common.cache.u_2).c.m(o)
                return o
            }

            23 -> return (((target as com.google.common.collect.h_2).e as K3_2).f as com.google.common.collect.B_2).get(o)

            else -> {
                val event = o as com.google.firebase.sessions.A_2
                val encoded = com.google.firebase.sessions.B_2.b.r(event)
                event.a.name
                // The encoded string becomes UTF-8 bytes, so an encoding of 12 ASCII characters
                // yields a 12-byte array.
                return encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    override fun onPositionChanged(position: Int) {
        ((target as SelectionEvents).positions as io.reactivex.rxjava3.subjects.c_2<Any?>).onNext(position)
    }

    override fun c(bundle: Bundle, key: String) {
        // For every kind except 6, the target is a two-argument function called with the key first
        // and the bundle second, the reverse of this method's parameter order.
        when (kind) {
            6 -> {
                // API level 33 and later read through a helper. Older releases use the untyped
                // getParcelable under FILTER_OPTIONS_KEY and turn any value that is not
                // FilterOptions into null, so a wrong type is dropped instead of throwing.
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    BundleParcelables.getFilterOptions(bundle) as Parcelable?
                } else {
                    val stored = bundle.getParcelable<Parcelable>("FILTER_OPTIONS_KEY")
                    (if (stored !is FilterOptions) null else stored) as FilterOptions?
                }
                // A missing or mistyped entry leaves the current search untouched.
                val options = parcelable as FilterOptions?
                if (options != null) {
                    val viewModel = (target as SearchResultsFragment).model as SearchResultsViewModel
                    // Searching only on a change means the same options delivered twice start one
                    // search, not two.
                    if (options != viewModel.filterOptions) {
                        viewModel.filterOptions = options
                        viewModel.search()
                    }
                }
            }

            else -> (target as (String, Bundle) -> Any?).invoke(key, bundle)
        }
    }

    /**
     * Serves as an object constructor: every call passes the same stored reflective Constructor to
     * the helper, so target must be a Constructor.
     */
    override fun construct(): Any? {
        return ConstructorConstructor.s(target as Constructor<*>)
    }

    /**
     * Returns the stored loader itself, so repeated calls share one instance.
     */
    override fun create(): coil3.h_2 = target as AppImageLoader

    override fun d(o: Any?) {
        val host = target
        // Kinds 2, 10 and 13 forward a map of string keys to booleans to the host's permission
        // result handler. Kind 4 pops the navigation back stack and ignores the result. Every
        // other kind ignores the result and posts ActivityResultHandled to the web page view
        // model.
        when (kind) {
            2 -> {
                val results = o as Map<String, Boolean>
                ((host as MainFragment).permissionResultHandler as PermissionResultHandler).onResult(results)
            }

            4 -> (host as IxveTorMessageFragment).findNavController().popBackStack()

            10 -> {
                val results = o as Map<String, Boolean>
                ((host as PermissionRequester).handler as PermissionResultHandler).onResult(results)
            }

            13 -> {
                val results = o as Map<String, Boolean>
                ((host as VideoChatFragment).permissionResultHandler as PermissionResultHandler).onResult(results)
            }

            else -> ((host as GenericWebViewFragment).model as WebPageViewModel).event.value = ActivityResultHandled
        }
    }

    override fun then(task: Task<*>): Any? = when (kind) {
        // Kind 24 yields true when task.l() holds, after deleting the file held by the task's
        // result; whether the delete succeeds does not change the returned value. Otherwise it
        // calls task.h() and yields false.
        24 -> {
            val sent: Boolean
            if (task.l()) {
                val report = task.i() as com.google.firebase.crashlytics.internal.common.a_2
                val file = report.c
                if (file.delete()) {
                    file.path
                } else {
                    file.path
                }
                sent = true
            } else {
                task.h()
                sent = false
            }
            sent
        }

        // Releases a thread waiting on the latch and returns null, since there is no result to
        // pass on.
        25 -> {
            (target as CountDownLatch).countDown()
            null
        }

        // Returns the task produced by the target's call, so the continuation chains onto that
        // task.
        26 -> (target as com.google.firebase.crashlytics.internal.common.h_2).call() as Task<*>

        else -> {
            (target as Runnable).run()
            com.google.android.gms.internal.mlkit_vision_common.j_2.e(null)
        }
    }

    override fun onComplete(task: Task<*>) {
        // Completion handling lives in the static g1_2.b; this method only forwards the target and
        // the task.
        g1_2.b(target as g1_2, task)
    }

    override fun onRefresh() {
        // Kind 5 reloads the schedule list, kind 11 refreshes the pager of a pageable list, and
        // any other kind hands the refresh to CourierPreferences.
        when (kind) {
            5 -> ((target as ScheduleListFragment).model as ScheduleListViewModel).refresh()
            11 -> ((target as PageableListMvvmFragment<*, *, *>).model as PageableListViewModel).pager().refresh()
            else -> CourierPreferences.a(target as CourierPreferences)
        }
    }

    override fun onSuccess(o: Any?) {
        // Kind 8 passes the value to a SuccessHandler. Any other kind, including 16 from the
        // function constructor, casts the value to the event type and invokes target as a
        // function.
        when (kind) {
            8 -> (target as SuccessHandler).invoke(o)

            else -> {
                val event = o as com.braze.f_2
                val callback = target as (Any?) -> Any?
                (callback as (Any?) -> Any?).invoke(event)
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The returned boolean reports whether the drag handle handled the accessibility action.
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    }

    /** Replaces a header on the request; only the Datadog tracing headers are added back. */
    override fun put(key: String, value: String) {
        val builder = target as Request.Builder
        // Removing first makes this a replace. For example, put("x-datadog-trace-id", "42") leaves
        // one header with value 42, while a key outside the four listed ends with that header
        // removed and none added.
        builder.removeHeader(key)
        when (key) {
            "x-datadog-origin", "x-datadog-parent-id", "x-datadog-tags", "x-datadog-trace-id" ->
                builder.addHeader(key, value)

            else -> return
        }
    }

    override fun run(canvas: Canvas) {
        // Kind 20 draws through the maskable frame layout; any other kind draws through the
        // navigation view.
        when (kind) {
            20 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun onFailure(exception: Exception) {
        // The exception is wrapped in a Kotlin Result and sent through onSuccess, so the
        // downstream receiver gets failures as values rather than as an error signal.
        val result = Result.failure<Any?>(exception)
        (target as io.reactivex.rxjava3.core.y_2<Any?>).onSuccess(result)
    }
}
