/*
 * Runs one of many unrelated deferred actions, picked by kind, so a single Runnable type can be
 * posted from many call sites, such as the pager post in FragmentUpdateAction. Each branch casts
 * target and argument to the types that branch needs, so a caller must pair the kind with matching
 * objects or run throws ClassCastException. The work happens on whichever thread runs the task.
 * Kinds 0 to 28 have their own branches, and any other value falls through to the final branch,
 * which cancels unfinished work records.
 */
package app.assessment.models

import analytics.AnalyticsEventAction

import audio.AudioEvent
import audio.AudioEventTask
import audio.AudioRenderer

import callbacks.RendererCallback

import components.OptionalValueProvider
import components.ProviderSet

import app.ui.binding.MpNativeAssessmentBinding

import delivery.KeyedListTask

import inject.ValueProvider

import listener.IntValueListener

import observers.LiveDataHolder

import playback.PlaybackStateUpdate

import preview.SurfaceRequestTracker

import receiver.KeyedListReceiver

import media.PeriodKey

import checks.Checks
import util.IntValueSource

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.util.LongSparseArray
import android.view.View

import androidx.activity.ComponentActivity
import androidx.camera.core.I_2
import androidx.camera.core.L_2
import androidx.camera.core.e0_2
import androidx.camera.core.impl.G_2
import androidx.camera.core.impl.S_2
import androidx.camera.core.impl.V
import androidx.camera.core.impl.W_2
import androidx.camera.core.impl.a0_2
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.l_2
import androidx.media3.common.N_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.X_2
import androidx.media3.exoplayer.s
import androidx.media3.exoplayer.u_2
import androidx.media3.exoplayer.v_2
import androidx.media3.ui.PlayerView
import androidx.room.D_2
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.D
import androidx.work.impl.model.WorkGenerationalId

import co.zenrivel.zenrivel.assessments.multiple.MpNativeAssessmentFragment

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.G4_2

import java.util.Arrays
import java.util.concurrent.ExecutionException
import java.util.function.Consumer

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [argument].
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // The fragment's binding and pager may have gone away between posting and running, so
            // both are checked before the page changes. The argument is cast to a non-null Int
            // here.
            0 -> {
                val binding = (target as MpNativeAssessmentFragment).binding as MpNativeAssessmentBinding?
                if (binding != null) {
                    val pager = binding.pager
                    if (pager != null) {
                        pager.currentItem = argument as Int
                    }
                }
            }
            1 -> (target as androidx.camera.view.d_2)
                .a
                .m
                .a(argument as e0_2?)
            // The tracked request is cleared only when the argument is that very instance,
            // compared by identity, so a completion for an older request leaves a newer one in
            // place. The release handle is released and dropped whenever one is held, so a second
            // run finds it null and skips the release.
            2 -> (target as SurfaceRequestTracker).apply {
                if (activeRequest != null && activeRequest === argument as e0_2?) {
                    activeRequest = null
                    activeRequestState = null
                }
                releaseHandle?.let {
                    it.release()
                    releaseHandle = null
                }
            }
            3 -> {
                // The value is read when the task runs, not when it was built, so the listener
                // gets whatever is current at that moment.
                val value = (target as IntValueSource).currentValue()
                (argument as IntValueListener).onValueChanged(value)
            }
            4 -> (target as PlayerView).a(argument as Bitmap?)
            5 -> {
                val provider = target as OptionalValueProvider<Any?>
                val delegate = argument as ValueProvider<Any?>?
                if (provider.delegate !== OptionalValueProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared in the same locked step that installs
                // the delegate. The handler is then called after the lock is released, so the lock
                // is held only for the swap.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                    pending
                }
                handler.handle(delegate)
            }
            6 -> {
                val set = target as ProviderSet<Any?>
                val provider = argument as ValueProvider<Any?>?
                synchronized(set) {
                    // Until the set has its values list, providers are queued without being
                    // resolved. Afterwards each provider is resolved immediately with get() and
                    // its result stored, with the check and the add done under the set's lock.
                    if (set.values == null) {
                        set.pendingProviders.add(provider)
                    } else {
                        set.values.add(provider!!.get())
                    }
                }
            }
            7 -> (target as JobInfoSchedulerService)
                .jobFinished(argument as JobParameters?, false)
            8 -> {
                val holder = target as androidx.work.impl.model.e_2
                val lock = argument as androidx.media3.exoplayer.f_2
                // The empty synchronized block only waits until any thread currently holding the
                // lock's monitor lets go. It protects none of the code that follows.
                synchronized(lock) {}
                val player = holder.d as s
                val dispatcher = player.b.r
                dispatcher.sendEvent(
                    dispatcher.createEventTime(dispatcher.periodTracker.currentPeriod as PeriodKey?),
                    1013,
                    AnalyticsEventAction(8),
                )
            }
            9 -> {
                val event = argument as AudioEvent?
                val eventDispatcher = ((target as RendererCallback).renderer as AudioRenderer).eventDispatcher
                // The event is re-posted to the dispatcher's Handler, and when no Handler is set
                // the event is dropped.
                val handler = eventDispatcher.c as Handler?
                if (handler != null) {
                    handler.post(AudioEventTask(eventDispatcher, event, 2))
                }
            }
            10 -> {
                val task = target as KeyedListTask
                (task.receiver as KeyedListReceiver)
                    .receive(task.key as String?, argument as List<*>?)
            }
            11 -> retryingAsync(target, argument as Consumer<*>?)
            12 -> (target as ComponentActivity).addObserverForBackInvoker(argument as androidx.activity.OnBackPressedDispatcher?)
            13 -> (argument as S_2)
                .a(target as y1_2)
            14 -> (argument as S_2)
                .a(target as I_2)
            15 -> (target as L_2)
                .a(argument as e0_2?)
            16 -> {
                val callback = argument as a0_2<Any?>
                val source = target as G_2<*>
                // Execution and interruption failures are handed to the callback's onError instead
                // of escaping run.
                try {
                    callback.a(source.b.c)
                } catch (e: ExecutionException) {
                    callback.onError(e)
                } catch (e: InterruptedException) {
                    callback.onError(e)
                }
            }
            // LiveData requires removeObserver to be called on the main thread, so this kind must
            // run there.
            17 -> ((target as LiveDataHolder).liveData as MutableLiveData<*>)
                .removeObserver(argument as V<*>)
            18 -> {
                val value = ((target as LiveDataHolder).liveData as MutableLiveData<*>).value as W_2<Any?>?
                val completer = argument as androidx.concurrent.futures.h_2<Any?>
                // A null LiveData value means nothing has been set yet, so the completer fails
                // with IllegalStateException instead of completing with null.
                if (value == null) {
                    completer.d(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer.b(value.a)
                }
            }
            19 -> {
                val adapter = target as V<Any?>
                if (adapter.b.get()) {
                    val result = argument as W_2<Any?>
                    adapter.c.a(result.a)
                }
            }
            20 -> G4_2
                .a(target as androidx.compose.ui.contentcapture.c_2, argument as LongSparseArray<*>?)
            21 -> (target as ViewTransition).a(argument as Array<View>?)
            22 -> (target as ResourcesCompat.FontCallback).a(argument as Typeface?)
            23 -> {
                val runnable = argument as Runnable?
                val queue = target as l_2
                // offer returns false on a full bounded queue instead of blocking, so an overflow
                // surfaces here as IllegalStateException rather than as a stall.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            24 -> {
                val player = target as v_2
                val update = argument as PlaybackStateUpdate
                // Each update subtracts its operation count, and the state is applied only once
                // player.H reaches 0, so updates still in flight are merged. For example, with
                // player.H at 3 and an update counting 1, player.H drops to 2 and nothing is
                // applied yet.
                player.H -= update.operationCount
                val pendingOperations = player.H
                // A discontinuity flagged by any merged update is kept in player.I and player.J
                // until the final update applies the state.
                if (update.hasDiscontinuity) {
                    player.I = update.discontinuityReason
                    player.J = true
                }
                if (pendingOperations == 0) {
                    val state = update.state as androidx.media3.exoplayer.S_2
                    val timeline = state.a
                    if (!player.g0.a.p() && timeline.p()) {
                        player.h0 = -1
                        player.i0 = 0L
                    }
                    if (!timeline.p()) {
                        val timelines = Arrays.asList(*(timeline as X_2).h)
                        // Per-item timelines are paired with player.o by index, so the check
                        // throws when the two counts differ.
                        Checks.checkState(timelines.size == player.o.size)
                        for (index in 0 until timelines.size) {
                            (player.o[index] as u_2).b = timelines[index] as N_2
                        }
                    }
                    var positionDiscontinuity = true
                    var discontinuityPosition = -9223372036854775807L
                    if (player.J) {
                        // The discontinuity is dropped when the new state's period id and position
                        // both equal the ones already held.
                        if (state.b == player.g0.b && state.d == player.g0.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a non-ad period in a non-empty timeline, the position gets the
                            // period's offset added after timeline.g fills player.n. For example,
                            // a position of 5000 with period.e of 2000 gives 7000. Ads and empty
                            // timelines use the state's position unchanged.
                            discontinuityPosition = if (!timeline.p() && !state.b.isAd()) {
                                val periodId: PeriodKey = state.b
                                val position = state.d
                                val periodUid = periodId.periodUid
                                val period = player.n
                                timeline.g(periodUid, period)
                                position + period.e
                            } else {
                                state.d
                            }
                        }
                    } else {
                        discontinuityPosition = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // The flag is reset before applying, so the next batch of updates starts with
                    // no discontinuity.
                    player.J = false
                    player.V(state, 1, positionDiscontinuity, player.I, discontinuityPosition, -1, false)
                }
            }
            25 -> {
                val message = argument as androidx.media3.exoplayer.V
                try {
                    // Delivery is skipped when the check made under the message's lock returns
                    // true. Otherwise message.b(true) runs whether or not handling throws.
                    if (synchronized(message) { message.c() }) return
                    try {
                        message.a.d(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Checks.reportError("Unexpected error delivering message on external thread.", e)
                    // The playback exception is reported first and then rethrown wrapped, because
                    // Runnable.run cannot declare checked exceptions.
                    throw RuntimeException(e)
                }
            }
            26 -> {
                val task = target as Runnable
                val tracker = argument as androidx.room.N_2
                try {
                    task.run()
                } finally {
                    // tracker.a() runs even when the task throws, so it is always paired with the
                    // task's run.
                    tracker.a()
                }
            }
            27 -> (target as androidx.window.layout.adapter.sidecar.g_2)
                .c
                .accept(argument as androidx.window.layout.WindowLayoutInfo?)
            28 -> this.dispatchCallbacks()
            else -> {
                val database = target as WorkDatabase
                val specDao = database.D()
                // All matching ids are read into a list before any cancellation begins, so
                // cancelling never changes rows while the cursor is still being iterated.
                val query = RoomSQLiteQuery.acquire("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)", 0)
                val roomDatabase: D_2 = specDao.b as WorkDatabase_Impl
                roomDatabase.b()
                val cursor = androidx.room.util.query(roomDatabase, query, false)
                val ids = try {
                    val list = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    // The cursor is closed and the query released even when reading fails, so
                    // neither outlives this branch.
                    cursor.close()
                    query.release()
                }
                val workManager = argument as androidx.work.impl.q_2
                for (id in ids) {
                    androidx.work.impl.utils.d_2.a(workManager, id)
                }
                // The current time is saved under last_cancel_all_time_ms only after every listed
                // id has been cancelled.
                val currentTimeMillis = System.currentTimeMillis()
                val preference = androidx.work.impl.model.Preference("last_cancel_all_time_ms", currentTimeMillis)
                database.y().y(preference)
            }
        }
    }

    /**
     * Every listener receives the work id and false while processor.k is held, so the loop cannot
     * interleave with other code that synchronizes on the same object.
     */
    private fun dispatchCallbacks() {
        val processor = target as androidx.work.impl.d_2
        val workId = argument as WorkGenerationalId?
        synchronized(processor.k) { for (listener in processor.j) (listener as androidx.work.impl.a_2).b(workId, false) }
    }
}
