/*
 * Packs a target, an integer selector and two arguments into one Runnable, so that many unrelated
 * deferred actions can share a single class and be posted to any executor or handler. run switches
 * on kind, casts target, argument and extra to the types that branch expects, and performs that
 * one action. Any selector without its own branch falls through to the final else. Callers must
 * pair each kind with arguments of the matching types, because a mismatch only shows up as a
 * ClassCastException when the task runs. The two secondary constructors fix kind at 25 or 27 for
 * the frame-processing branches.
 */
@file:OptIn(com.skydoves.balloon.annotations.InternalBalloonApi::class)

package app.dispatch

import app.models.EventPayload
import app.models.EventHandler

import calls.CallHolder
import callbacks.BatchCallback
import capture.RequestTracker
import checks.Checks
import compat.SurfaceSyncCompat
import graphics.SurfaceControlCompat
import holders.ValueHolder
import media.LoadInfo
import media.PeriodKey
import outputs.OutputBinder
import preview.SurfaceListener
import preview.SurfaceViewPreview
import processing.FrameProcessor
import processing.OutputSurface
import rendering.FrameRenderer
import screens.ActivityHolder
import tasks.SyncTask
import transactions.TransactionFactory

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.util.Pair
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView

import androidx.appcompat.app.AlertDialog
import androidx.camera.camera2.internal.a0_2
import androidx.camera.core.e0_2
import androidx.camera.core.impl.V
import androidx.fragment.app.L0_2
import androidx.fragment.app.x0_2
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.L_2
import androidx.media3.exoplayer.I_2

import co.zenrivel.zenrivel.MainFragment
import co.zenrivel.zenrivel.SelectedTab
import co.zenrivel.zenrivel.activities.rating.RatingDialogClickListener
import co.zenrivel.zenrivel.utils.ErrorReporter
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException

import com.amplitude.api.CursorWindowAllocationException
import com.appboy.events.FeedUpdatedEvent
import com.appboy.ui.AppboyFeedFragment
import com.datadog.android.privacy.TrackingConsent
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.A5_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.a1
import com.vonage.webrtc.EglRenderer
import com.vonage.webrtc.VideoFileRenderer
import com.vonage.webrtc.VideoFrame
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPlacement

import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

import okhttp3.OkHttpClient

import retrofit2.K_2

import zendesk.classic.messaging.UriResolver
import zendesk.core.Callback

/**
 * Runs one of several deferred actions, selected by [kind], on the given target and arguments.
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Builds the task for branch 25, which passes the request to the processor's delegate and
     * settles the completer with the outcome.
     */
    constructor(
        processor: FrameProcessor?,
        request: androidx.camera.core.u_2?,
        completer: androidx.concurrent.futures.h_2<Any?>?
    ) : this(processor, 25, request, completer) {
        val map: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Builds the task for branch 27, the renderer counterpart of branch 25.
     */
    constructor(
        renderer: FrameRenderer?,
        request: androidx.camera.core.u_2?,
        completer: androidx.concurrent.futures.h_2<Any?>?
    ) : this(renderer, 27, request, completer) {
        val map: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Every branch ends in an explicit return, so one action runs per invocation. The task keeps
     * no state between runs, so running it twice repeats the action.
     */
    override fun run() {
        when (kind) {
            // Loads emoji metadata on the supplied executor. The font config is looked up from the
            // loader's context, the executor is installed on the metadata loader, and loading then
            // reports to a LoaderCallback that wraps both the callback and the executor.
            0 -> {
                val loader = target as EmojiLoader
                val callback = argument as androidx.work.A_2
                val executor = extra as ThreadPoolExecutor
                try {
                    val config = androidx.datastore.preferences.a_2.a(loader.context)
                    // A null config is turned into an exception here, so the catch below reports
                    // it in the same way as any other failure.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.metadataLoader as FontMetadataLoader
                    // The executor field is written under the metadata loader's own lock, so
                    // readers that hold that lock see a complete assignment.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (config.metadataLoader as MetadataLoader).load(LoaderCallback(callback, executor))
                } catch (throwable: Throwable) {
                    // On any failure, including a missing provider, the callback receives the
                    // throwable and the executor is shut down, since no load will run on it.
                    callback.b(throwable)
                    executor.shutdown()
                }
                return
            }
            // Replaces the surface request held by a SurfaceView preview. Any request that is
            // still held has d() called on it before the new one is considered.
            1 -> {
                val callback = (target as SurfaceViewPreview).requestCallback
                val current = callback.surfaceRequest
                if (current != null) {
                    Objects.toString(current)
                    current.d()
                }
                val request = argument as e0_2
                // If a release was flagged before this request arrived, the flag is cleared and
                // the new request is not stored. Instead d() is called on it and its j member is
                // completed with null.
                if (callback.releasePending) {
                    callback.releasePending = false
                    request.d()
                    request.j.b(null)
                } else {
                    // Otherwise the request, its listener and its resolution become current, and
                    // surfaceReady is reset so that completion waits for a fresh surface.
                    callback.surfaceRequest = request
                    callback.listener = extra as SurfaceListener?
                    val resolution = request.b
                    callback.resolution = resolution
                    callback.surfaceReady = false
                    // When tryToComplete cannot finish now, the holder is given a fixed size equal
                    // to the request's resolution (for example 1280 by 720), so the surface is
                    // created at that size.
                    if (!callback.tryToComplete()) {
                        callback.owner.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
                return
            }
            // Ties a SurfaceView's root surface control to a new sync group stored on the session.
            // The deferred task runs between adding the control and applying a new transaction. If
            // the view has no root surface control, nothing happens, and the task does not run
            // either.
            2 -> {
                val session = target as android.support.v4.media.session.x_2
                val rootSurfaceControl = (argument as SurfaceView).rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val surfaceSyncGroup = SurfaceSyncCompat.newSyncGroup()
                    session.c = surfaceSyncGroup
                    Checks.verify(surfaceSyncGroup.add(rootSurfaceControl, SyncTask(1)))
                    (extra as DeferredTask).run()
                    SurfaceControlCompat.applyTransaction(rootSurfaceControl, TransactionFactory.create())
                }
                return
            }
            // Initialises an analytics client once. Persisted values are read back from its
            // database, and initialized is set last, so a run that finds the flag already true
            // does nothing.
            3 -> {
                val instance = extra as W4.AnalyticsClientState?
                val client = target as W4.AnalyticsClientState
                if (!client.initialized) {
                    try {
                        // Only the default instance migrates legacy preferences and storage, and
                        // it does so before any value is read.
                        val isDefaultInstance = client.instanceName.equals("\$default_instance")
                        val context = argument as Context?
                        if (isDefaultInstance) {
                            W4.AnalyticsClientState.upgradeLegacyPrefs(context)
                            W4.AnalyticsClientState.upgradeLegacyStorage(context)
                        }
                        client.httpClient = OkHttpClient()
                        val deviceInfoEnabled = client.deviceInfoEnabled
                        val deviceInfo = y1_2(2)
                        deviceInfo.d = context
                        deviceInfo.c = deviceInfoEnabled
                        client.deviceInfo = deviceInfo
                        client.deviceId = client.initializeDeviceId()
                        client.deviceInfo.l()
                        instance!!.userId = client.database.getValue("user_id")
                        val optOut: Long? = client.database.getLongValue("opt_out")
                        // opt_out is stored as a long. Only the value 1 counts as opted out, and a
                        // missing (null) value means not opted out.
                        client.optOut = optOut != null && optOut == 1L
                        // -1 is passed as the fallback for previous_session_id, and only a
                        // non-negative result is copied into sessionId. For example, a stored 42
                        // resumes session 42, while a missing value leaves sessionId untouched.
                        val previousSessionId = client.readLong(-1L, "previous_session_id")
                        client.previousSessionId = previousSessionId
                        if (previousSessionId >= 0L) {
                            client.sessionId = previousSessionId
                        }
                        // The sequence number falls back to 0, while the event id, identify id and
                        // last event time fall back to -1.
                        client.sequenceNumber = client.readLong(0L, "sequence_number")
                        client.lastEventId = client.readLong(-1L, "last_event_id")
                        client.lastIdentifyId = client.readLong(-1L, "last_identify_id")
                        client.lastEventTime = client.readLong(-1L, "last_event_time")
                        client.database.callback = androidx.work.impl.model.c_2(client, instance)
                        // The flag is set only after every earlier step has succeeded, and the
                        // return skips the catch path.
                        client.initialized = true
                        return
                    } catch (exception: CursorWindowAllocationException) {
                        exception.message
                        instance!!.apiKey = null
                    }
                }
                return
            }
            // Forwards a surface-prepared notification for this capture session and surface to the
            // object held in a.
            4 -> {
                (target as androidx.camera.camera2.internal.compat.e_2).a
                    .onSurfacePrepared(argument as CameraCaptureSession, extra as Surface)
                return
            }
            // Moves an observer onto a MutableLiveData. The previous observer, if any, is removed
            // first. The new one then observes forever, so it stays attached regardless of any
            // lifecycle until it is removed.
            5 -> {
                val liveData = (target as ValueHolder).value as MutableLiveData<Any?>
                val previous = argument as V<*>?
                if (previous != null) {
                    liveData.removeObserver(previous)
                }
                liveData.observeForever(extra as V<*>)
                return
            }
            // Ends the container's view transition for the given view before the transition object
            // is passed on through its c.a member, so the view is detached first.
            6 -> {
                val container = target as ViewGroup
                val transition = extra as androidx.fragment.app.e_2
                container.endViewTransition(argument as View?)
                transition.c.a.c(transition)
                return
            }
            7 -> {
                val transition = extra as androidx.fragment.app.n_2
                x0_2.a((target as L0_2).c, (argument as L0_2).c, transition.o, transition.n, false)
                return
            }
            // Rebuilds a media player's period queue. The periods are copied immutably into d. A
            // non-empty list also sets g to its first entry and h to extra. f is computed from the
            // player only while it is still null. Finally y is called with the player's x()
            // result.
            8 -> {
                val player = target as I_2
                val periods = (argument as a1).b()
                val tracker = player.c
                val exoPlayer = tracker.player
                val queue = tracker.queueTracker
                queue.d = ImmutableList.copyOf(periods)
                // An empty list leaves g and h holding whatever earlier updates stored.
                if (!periods.isEmpty()) {
                    queue.g = periods[0] as PeriodKey?
                    val key = extra as PeriodKey
                    queue.h = key
                }
                if ((queue.f as PeriodKey?) == null) {
                    queue.f = a0_2.n(exoPlayer, queue.d as ImmutableList<*>, queue.g as PeriodKey?, queue.c as L_2?)
                }
                queue.y(exoPlayer.x())
                return
            }
            // Unpacks an index and a period key from the pair, then forwards them with the load
            // info to the tracker.
            9 -> {
                val tracker = (target as androidx.media3.exoplayer.N_2).c.h
                val pair = argument as Pair<*, *>
                tracker.onPeriodEvent(pair.first as Int?, pair.second as PeriodKey?, extra as LoadInfo?)
                return
            }
            // Completes a work item. The future's Boolean decides success. Then, under the
            // processor's k lock, the wrapper is removed and every listener is told the id and the
            // outcome.
            10 -> {
                val processor = target as androidx.work.impl.d_2
                val future = argument as androidx.concurrent.futures.k_2
                val wrapper = extra as androidx.work.impl.z_2
                var succeeded = true
                try {
                    succeeded = future.c.get() as Boolean
                } catch (exception: InterruptedException) {
                    // the result stays true
                } catch (exception: ExecutionException) {
                    // the result stays true
                }
                synchronized(processor.k) {
                    val workId = A5_2.a(wrapper.a)
                    val id = workId.a
                    // The identity check stops a stale completion from removing a newer wrapper
                    // that is registered under the same id.
                    if (processor.c(id) === wrapper) {
                        processor.b(id)
                    }
                    androidx.work.Logger.get()
                    val listeners = processor.j
                    val size = listeners.size
                    var index = 0
                    while (index < size) {
                        val listener = listeners[index]
                        index++
                        (listener as androidx.work.impl.a_2).b(workId, succeeded)
                    }
                }
                return
            }
            11 -> {
                ((target as ValueHolder).value as androidx.work.impl.d_2)
                    .h(argument as androidx.work.impl.i_2?, extra as androidx.compose.foundation.gestures.a0_2?)
                return
            }
            12 -> {
                val fragment = target as AppboyFeedFragment?
                val event = argument as FeedUpdatedEvent?
                AppboyFeedFragment.v(extra as ListView?, event, fragment)
                return
            }
            // Routes a tab action to that tab's child fragment, which is looked up by the tag
            // prefix plus the tab's name. For example, a tab named HOME is found under
            // TabTypeFragment:HOME.
            13 -> {
                val childFragmentManager = (target as MainFragment).childFragmentManager
                val tabAction = argument as SelectedTab
                val fragment = childFragmentManager.findFragmentByTag("TabTypeFragment:" + tabAction.tab.name)
                val tab = tabAction.tab
                val message = "Expected fragment to already exist for tab $tab"
                val reporter = ErrorReporter()
                // A missing fragment is reported through the error reporter instead of thrown, so
                // the action is dropped and the caller carries on.
                if (fragment == null) {
                    val throwable: Throwable = UnexpectedNullObjectException(message)
                    val stackTrace = throwable.stackTrace
                    // drop the topmost frame
                    throwable.stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
                    l2_2.b(reporter, message, throwable, 4)
                } else {
                    val handler = fragment as? EventHandler
                    val actionMessage = "Action " + tabAction.action + " requested on tab " + tab +
                        " but fragment does not implement required interface"
                    val actionReporter = ErrorReporter()
                    // A fragment that does not implement EventHandler is reported in the same way,
                    // and the payload is not delivered.
                    if (handler == null) {
                        val throwable: Throwable = UnexpectedNullObjectException(actionMessage)
                        val stackTrace = throwable.stackTrace
                        // Same one-frame trim as in the missing-fragment case.
                        throwable.stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
                        l2_2.b(actionReporter, actionMessage, throwable, 4)
                    } else {
                        handler.dispatch(extra as EventPayload)
                    }
                }
                return
            }
            // Hands the next readable batch to the callback. The file orchestrator is chosen by
            // tracking consent: granted uses c, pending uses d, and not granted has none.
            14 -> {
                val storage = target as com.datadog.android.core.internal.persistence.f_2
                val callback = argument as BatchCallback
                val metric = extra as com.datadog.android.core.internal.metrics.c_2?
                val orchestrator = when (storage.k.p()) {
                    TrackingConsent.GRANTED -> storage.c
                    TrackingConsent.PENDING -> storage.d
                    TrackingConsent.NOT_GRANTED -> null
                }
                // With no orchestrator, the callback receives an empty j_2 batch and the metric
                // records false.
                if (orchestrator == null) {
                    callback.invoke(com.datadog.android.core.internal.persistence.j_2())
                    metric?.a(false)
                } else {
                    // Picking the batch file and its metadata file, and invoking the callback, all
                    // happen while holding storage.o.
                    synchronized(storage.o) {
                        val batchFile = orchestrator.b()
                        // A metadata file is looked up only when a batch file exists.
                        val metadataFile = if (batchFile != null) orchestrator.e(batchFile) else null
                        val batch: Any = if (batchFile == null) {
                            com.datadog.android.core.internal.persistence.j_2()
                        } else {
                            com.datadog.android.core.internal.persistence.h_2(
                                batchFile,
                                metadataFile,
                                storage.e,
                                storage.f,
                                storage.i,
                                storage,
                                storage.h
                            )
                        }
                        callback.invoke(batch)
                        // The metric records true only when a real h_2 batch was delivered, and
                        // false when no batch file was available.
                        metric?.a(batch !is com.datadog.android.core.internal.persistence.j_2)
                    }
                }
                return
            }
            // Resolves the file for the key under the feature's directory. Nothing further happens
            // unless a_2.d passes for that file, in which case a_2.c is applied to it and the
            // optional callback is updated.
            15 -> {
                val owner = target as androidx.camera.video.internal.audio.l_2
                val key = argument as String?
                val dataStore = owner.f as com.datadog.android.core.internal.persistence.datastore.b_2
                val directory = dataStore.c
                val featureName = dataStore.b
                val file = dataStore.a.l(directory, featureName, key)
                val logger = dataStore.d
                if (com.datadog.android.core.internal.persistence.file.a_2.d(file, logger)) {
                    val deleted = com.datadog.android.core.internal.persistence.file.a_2.c(file, logger)
                    val callback = extra as com.datadog.android.norlavo.internal.resources.b_2?
                    if (deleted) {
                        if (callback != null) {
                            (callback.b as com.datadog.android.norlavo.internal.resources.a_2).e.set(true)
                        }
                    } else if (callback != null) {
                        (callback.b as com.datadog.android.norlavo.internal.resources.a_2).e.set(true)
                    }
                }
                return
            }
            16 -> {
                Balloon.e(target as Balloon?, argument as View?, extra as ImageView?)
                return
            }
            17 -> {
                val placement = extra as BalloonPlacement?
                Balloon.c(target as Balloon?, argument as View?, placement)
                return
            }
            18 -> {
                val latch = argument as CountDownLatch?
                EglRenderer.e(target as EglRenderer?, latch, extra as EglRenderer.FrameListener?)
                return
            }
            19 -> {
                val frame = extra as VideoFrame?
                VideoFileRenderer.d(target as VideoFileRenderer?, argument as VideoFrame.I420Buffer?, frame)
                return
            }
            // Shows a dialog on the holder's activity with no title and the given message. It
            // cannot be dismissed by back or an outside tap, so the single positive button with
            // the supplied listener is the way out.
            20 -> {
                val activity = (target as ActivityHolder).activity
                AlertDialog.Builder(activity).setTitle(null).setMessage(argument as String?).setCancelable(false)
                    .setPositiveButton(2132018084, extra as RatingDialogClickListener?).show()
                return
            }
            21 -> {
                val tracker = target as RequestTracker
                Objects.toString(argument as androidx.camera.camera2.internal.i_2?)
                (tracker.pendingRequests as MutableList<Any?>).remove(extra as androidx.concurrent.futures.k_2?)
                return
            }
            // Delivers a finished call's result. If the call was cancelled in the meantime, the
            // callback gets onFailure with an IOException reading Canceled, even though a response
            // exists. Otherwise the response goes to onResponse.
            22 -> {
                val call = (target as CallHolder).call as retrofit2.j_2<Any?>
                val canceled = call.c.isCanceled()
                val callback = argument as retrofit2.f_2<Any?>
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as K_2<Any?>)
                }
                return
            }
            // Delivers a call failure to the callback with the given throwable.
            23 -> {
                val call = (target as CallHolder).call as retrofit2.j_2<Any?>
                (argument as retrofit2.f_2<Any?>).onFailure(call, extra as Throwable)
                return
            }
            // Runs argument when the processor reports ready, and extra otherwise, so exactly one
            // of the two runs.
            24 -> {
                if ((target as FrameProcessor).ready) {
                    (argument as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
                return
            }
            // The completer is settled with b(null) after the delegate processes the request. A
            // RuntimeException goes to d instead. Other throwables propagate out of run.
            25 -> {
                val request = argument as androidx.camera.core.u_2?
                val map: Map<*, *> = Collections.EMPTY_MAP
                val completer = extra as androidx.concurrent.futures.h_2<Any?>
                val processor = target as FrameProcessor
                try {
                    processor.delegate.process(request)
                    completer.b(null)
                } catch (exception: RuntimeException) {
                    completer.d(exception)
                }
                return
            }
            26 -> {
                (target as OutputBinder).bind(argument as OutputSurface?, extra as Map.Entry<*, *>?)
                return
            }
            // Same flow as branch 25, using the renderer's delegate.
            27 -> {
                val request = argument as androidx.camera.core.u_2?
                val map: Map<*, *> = Collections.EMPTY_MAP
                val completer = extra as androidx.concurrent.futures.h_2<Any?>
                val renderer = target as FrameRenderer
                try {
                    renderer.delegate.process(request)
                    completer.b(null)
                } catch (exception: RuntimeException) {
                    completer.d(exception)
                }
                return
            }
            // Same choice as branch 24, keyed on the renderer's ready flag.
            28 -> {
                if ((target as FrameRenderer).ready) {
                    (argument as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
                return
            }
            else -> {
                // Every kind outside 0 to 28, negative values included, ends up here with a list
                // and a callback.
                UriResolver.a(target as UriResolver?, argument as List<*>?, extra as Callback<*>?)
                return
            }
        }
    }
}
