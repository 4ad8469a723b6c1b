/*
 * CallbackAdapter is one object that can stand behind many callback interfaces; every member casts
 * the shared target field to the type it needs and delegates to it, so an instance works only for
 * the members that match what was stored there. The target is set by a constructor, either
 * directly or from a type code, and can be reassigned because it is a public var. Retrofit
 * callbacks resume a coroutine continuation, the Rx SingleObserver methods forward to a
 * CompletableObserver, and the remote call writes a parcel and transacts it on the service.
 */
package co.zenrivel.zenrivel.utils

import android.os.Parcel
import android.webkit.WebView

import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions

import apicall.RemoteCall
import apicall.TaskCompletion

import boundary.BoundaryReflection

import camera.CameraDeviceQuirks

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.response.ObsFailureResponse
import co.zenrivel.zenrivel.response.ObsResponse
import co.zenrivel.zenrivel.utils.data.DataLoader

import com.google.android.gms.internal.mlkit_vision_common.TaskUtils
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextHolder
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.OperationRunnable
import com.google.firebase.crashlytics.internal.common.j_2
import com.google.firebase.crashlytics.internal.common.CrashlyticsControllerTask
import com.google.gson.JsonObject
import com.segment.analytics.AnalyticsClient
import com.segment.analytics.PayloadCallback
import com.segment.analytics.PayloadOperation

import functions.ItemConsumer
import functions.MapFunction

import futures.ListFuture

import http.ContentType
import http.ContentTypeMatcher

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

import kotlin.KotlinNullPointerException
import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import parcels.ParcelHelper

import payloads.Payload

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

import app.callbacks.RumContext
import rum.ViewTracker

import service.RemoteClient
import service.RemoteRequest
import service.RemoteService
import service.ResultCallback

import tasks.TaskContinuation

import webkit.ProviderFactory

/**
 * Adapter that implements several callback interfaces at once. Each use stores its own kind of object
 * in [target] and only calls the members meant for that object.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter :
        MapFunction,
        ItemConsumer,
        AppVersionProvider,
        RemoteCall,
        PayloadCallback,
        ContentTypeMatcher,
        SingleObserver<Any>,
        AssignableField<Any?, Any?>,
        TaskContinuation,
        ProviderFactory,
        Callback<Any?>,
        CallbackToFutureAdapter.Resolver<List<Any?>> {

    /**
     * Shared by every member; calling a member whose cast does not match the stored object, or
     * calling one while this is null, fails with an exception.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Creates the object kept in [target] for the given kind of use.
     */
    constructor(type: Int) {
        // Code 9 stores an empty thread-safe list, code 14 stores the result of the
        // SmallDisplaySizeQuirk lookup, and every other code stores the application context from
        // ContextHolder.
        when (type) {
            9 -> target = CopyOnWriteArrayList<Any?>()
            14 -> target = CameraDeviceQuirks.quirks.get(SmallDisplaySizeQuirk::class.java)
            else -> {
                val appContext = App.appContext
                target = ContextHolder.applicationContext()
            }
        }
    }

    /**
     * Leaves target null, so it must be assigned before any member is called.
     */
    constructor()

    /**
     * Sends the request held in [target] to the remote service; the result completes [completion].
     */
    override fun accept(client: Any, completion: Any) {
        val serviceClient = client as RemoteClient
        val callback = ResultCallback(completion as TaskCompletion)
        val service = serviceClient.getService() as RemoteService
        val request = target as RemoteRequest
        // The parcel holds the interface token, the callback binder, the request and a null
        // binder, in that order; the receiver reads the fields in sequence, so reordering these
        // writes changes what it decodes.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        ParcelHelper.writeBinder(parcel, callback)
        ParcelHelper.writeParcelable(parcel, request)
        parcel.writeStrongBinder(null)
        // Transaction code 2 selects the remote operation; the result returns through the
        // ResultCallback, which wraps completion.
        service.transactOneWay(parcel, 2)
    }

    /**
     * Starts loading on subscription unless the loader already has a value.
     */
    override fun accept(o: Any) {
        val loader = target as DataLoader
        // Skipping the load when the subject already holds a value stops a later subscriber from
        // starting the load again.
        if (!loader.stateSubject.hasValue()) {
            loader.observeLoading()
        }
    }

    override fun contains(contentType: ContentType): Boolean {
        // The argument's match is called with target as the parameter, so target acts as the
        // pattern being tested against.
        return contentType.match(target as ContentType)
    }

    /**
     * Unwraps an [ObsResponse] and passes its data to the function in [target].
     * Throws the response's error, or an exception when there is no data.
     */
    override fun apply(o: Any): Any {
        val response = o as ObsResponse<*>
        if (response is ObsFailureResponse<*>) {
            // A failure response is checked before any data, and a failure with no throwable still
            // throws a generic exception.
            throw response.throwable ?: Exception("Unknown error from ObsResponse")
        }
        // A success response with null data throws instead of passing null to the function.
        val data = response.data ?: throw Exception("No data in ObsResponse")
        return (target as (Any) -> Any)(data)
    }

    override fun getSupportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun onPayload(payload: Payload) {
        val analytics = target as AnalyticsClient
        analytics.logger.verbose("Running payload %s.", payload)
        val operation = PayloadOperation(2, analytics.destinations, payload)
        // The operation is posted to the shared handler, so it runs on that handler's thread and
        // not on the caller's.
        AnalyticsClient.HANDLER.post(OperationRunnable(analytics, 5, operation, false))
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        // The factory returns an untyped object, which castTo adapts to the boundary interface.
        return BoundaryReflection.castTo(WebViewProviderBoundaryInterface::class.java,
                (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)) as WebViewProviderBoundaryInterface
    }

    /**
     * Stores the index of [newValue] in the directive's value list and returns the value that
     * was already set, if any.
     */
    override fun trySetWithoutReassigning(container: Any?, newValue: Any?): Any? {
        val value = newValue as String
        val directive = target as NamedUnsignedIntFieldFormatDirective<Any?>
        val accessor = directive.field.accessor
        val values = directive.values
        // For example, with values ["AM","PM"] and minValue 0, "PM" gives index 1 and stores 1; a
        // value not in the list gives -1, so minValue - 1 is passed to the accessor.
        val index = values.indexOf(value)
        val field = directive.field
        val assigned = accessor.trySetWithoutReassigning(container, index + field.minValue) as Int?
        if (assigned != null) {
            // Subtracting minValue turns the stored number back into a list index: with minValue 1
            // and values ["Mon","Tue"], a stored 2 returns "Tue".
            return values[assigned - field.minValue]
        }
        return null
    }

    /**
     * Adds the container, application and session data to a web view event and shifts its date
     * by [timeOffset]. Replay details are removed when [replayEnabled] is false.
     */
    fun mapEvent(event: JsonObject, rumContext: RumContext, timeOffset: Long, replayEnabled: Boolean) {
        val container = JsonObject()
        container.addProperty("source", "android")
        val dateElement = event.get("date")
        // Without a date, there is no view lookup and no time shift.
        if (dateElement != null) {
            val date = dateElement.asLong
            // The view is looked up with the unshifted date: a date of 1000 with an offset of 250
            // finds the view for 1000 and stores 1250.
            val viewId = (target as ViewTracker).findViewId(date)
            if (viewId != null) {
                val view = JsonObject()
                view.addProperty("id", viewId)
                container.add("view", view)
            }
            event.addProperty("date", date + timeOffset)
        }
        event.add("container", container)
        val dd = event.get("_dd")?.asJsonObject
        if (dd != null) {
            val ddSession = dd.get("session")?.asJsonObject
            // Makes sure _dd.session exists; an existing session object is added back unchanged.
            dd.add("session", ddSession ?: JsonObject())
            if (!replayEnabled) {
                dd.remove("replay_stats")
            }
        }
        // Objects already in the event are changed in place; missing ones are created and attached
        // below.
        val application = event.getAsJsonObject("application")?.asJsonObject ?: JsonObject()
        val session = event.getAsJsonObject("session")?.asJsonObject ?: JsonObject()
        application.addProperty("id", rumContext.applicationId)
        session.addProperty("id", rumContext.sessionId)
        if (!replayEnabled) {
            // Removing has_replay keeps the event from claiming a replay when replay is off.
            session.remove("has_replay")
        }
        event.add("application", application)
        event.add("session", session)
    }

    /**
     * The value is held in an AtomicReference, so reads and writes go through its get and set.
     */
    override var version: String
        get() = (target as AtomicReference<String>).get()
        set(value) {
            (target as AtomicReference<String>).set(value)
        }

    override val name: String
        get() = (target as NamedUnsignedIntFieldFormatDirective<*>).name

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryReflection.castTo(WebkitToCompatConverterBoundaryInterface::class.java,
                (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<List<Any?>>): Any {
        val future = target as ListFuture<Any?>
        // The completer can be attached only once; a second attach fails checkState with an
        // IllegalStateException.
        Preconditions.checkState(future.resultCompleter == null, "The result can only set once!")
        future.resultCompleter = completer
        // The returned string is the label the future adapter reports for this future.
        return "ListFuture[$this]"
    }

    /**
     * Without settings there is nothing to send; otherwise waits for the pending events and the reports.
     */
    override fun then(o: Any?): Task<*> {
        if (o == null) {
            return TaskUtils.completed(null)
        }
        val controller = (target as CrashlyticsControllerTask).controller
        // The returned task completes only after both the pending-events task and the report
        // sending have completed.
        return TaskUtils.whenAll(Arrays.asList(j_2.pendingTask(controller),
                controller.reportingCoordinator.sendReports(controller.backgroundWorker.executor, null)))
    }

    override fun onError(e: Throwable) {
        (target as CompletableObserver).onError(e)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // isSuccessful is true only for HTTP status codes 200 to 299.
        val successful = response.raw().isSuccessful
        val continuation = target as CancellableContinuation<Any?>
        if (successful) {
            val body = response.body()
            if (body == null) {
                // Retrofit tags each request made through a service interface with its Invocation,
                // which gives the service and method names for the message.
                val invocation = call.request().tag(Invocation::class.java)!!
                continuation.resumeWith(Result.failure(KotlinNullPointerException("Response from "
                        + invocation.service().name + "." + invocation.method().name
                        + " was null but response body type was declared as non-null")))
                return
            }
            continuation.resumeWith(Result.success(body))
            return
        }
        // Any non-2xx status resumes the coroutine with an HttpException that carries the
        // response.
        continuation.resumeWith(Result.failure(HttpException(response)))
    }

    override fun onSubscribe(d: Disposable) {
        (target as CompletableObserver).onSubscribe(d)
    }

    /**
     * The Single's value is dropped, and only completion reaches the CompletableObserver.
     */
    override fun onSuccess(t: Any) {
        (target as CompletableObserver).onComplete()
    }
}
