/*
 * Runs one of four actions chosen by kind, each applying the boolean flag to the target object.
 * Kind 0, built by the two-argument constructor, starts or stops frame-metrics delivery for a
 * FrameMetricsCollector. It does this by sharing one FrameMetricsAggregator per window, stored as
 * a tag on the decor view. Kinds 1 and 2 push the flag into other targets. Any other kind switches
 * a state on or off, failing pending work when it turns off.
 */
package app.jank

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.Window
import androidx.camera.camera2.internal.g_2
import androidx.camera.camera2.internal.k_2
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.utils.executor.j_2
import androidx.concurrent.futures.h_2
import androidx.concurrent.futures.l_2
import androidx.lifecycle.X_2
import androidx.media3.exoplayer.q_2
import androidx.media3.exoplayer.s
import androidx.room.y_2
import androidx.work.impl.model.e_2
import com.google.android.material.internal.ViewUtils
import futures.ChainedFuture

internal class DispatchRunnable : Runnable {
    /**
     * Object the action works on; its real type must match kind, because run casts it without
     * checking.
     */
    val target: Any
    val kind: Int
    val isPlayWhenReady: Boolean

    /**
     * Builds a kind 0 runnable, where the flag means start tracking (true) or stop tracking
     * (false).
     */
    constructor(
        isPlayWhenReady: Boolean,
        tracker: FrameMetricsCollector,
    ) {
        kind = 0
        target = tracker
        this.isPlayWhenReady = isPlayWhenReady
    }

    override fun run() {
        when (kind) {
            0 -> {
                val isTracking = isPlayWhenReady
                val tracker = target as FrameMetricsCollector
                if (isTracking) {
                    // A non-zero lastStartTimeNanos marks the tracker as already registered, so a
                    // repeated start call adds nothing.
                    if (tracker.lastStartTimeNanos == 0L) {
                        val window = tracker.window
                        val listener = tracker.frameListener
                        val aggregator = window.decorView
                            .getTag(R.id.metricsaggregator) as FrameMetricsAggregator?
                        if (aggregator == null) {
                            val newAggregator = FrameMetricsAggregator(
                                arrayListOf<Window.OnFrameMetricsAvailableListener>(listener)
                            )
                            // The handler lives in the companion, so once its thread is started,
                            // every aggregator in the process reuses that single background
                            // thread.
                            if (FrameMetricsAggregator.Companion.handler == null) {
                                val thread = HandlerThread("FrameMetricsAggregator")
                                thread.start()
                                FrameMetricsAggregator.Companion.handler =
                                    Handler(thread.looper)
                            }
                            window.decorView.setTag(R.id.metricsaggregator, newAggregator)
                            window.addOnFrameMetricsAvailableListener(
                                newAggregator,
                                FrameMetricsAggregator.Companion.handler
                            )
                        } else {
                            // Locked on the aggregator so this addition is ordered with any other
                            // code that synchronizes on it.
                            synchronized(aggregator) {
                                aggregator.listeners.add(listener)
                            }
                        }
                        // Records when tracking began; FrameMetricsListener drops frames that
                        // started before this time.
                        tracker.lastStartTimeNanos = System.nanoTime()
                    }
                } else {
                    val window = tracker.window
                    val listener = tracker.frameListener
                    val aggregator =
                        window.decorView.getTag(R.id.metricsaggregator) as FrameMetricsAggregator?
                    if (aggregator != null) {
                        synchronized(aggregator) {
                            aggregator.listeners.remove(listener)
                        }
                        // When the last listener leaves, the aggregator is unregistered and the
                        // tag cleared, so the next start builds a fresh aggregator.
                        if (aggregator.listeners.isEmpty()) {
                            window.removeOnFrameMetricsAvailableListener(aggregator)
                            window.decorView.setTag(R.id.metricsaggregator, null)
                        }
                    }
                    // Reset to zero so that the next start call registers again instead of being
                    // skipped.
                    tracker.lastStartTimeNanos = 0L
                }
            }
            1 -> {
                val playerHolder = target as e_2
                val isPlayWhenReady = isPlayWhenReady
                val player = (playerHolder.d as s).b
                // Acts only when the value changes, so repeating the same flag sends nothing.
                if (player.Z != isPlayWhenReady) {
                    player.Z = isPlayWhenReady
                    player.l.e(
                        23,
                        q_2(
                            isPlayWhenReady,
                            1
                        )
                    )
                }
            }

            2 -> {
                ViewUtils.a(
                    target as View,
                    isPlayWhenReady
                )
            }

            else -> {
                val controlState = target as y_2
                val enabled = isPlayWhenReady
                // Calls with the current value are ignored.
                if (controlState.a != enabled) {
                    controlState.a = enabled
                    if (enabled) {
                        // When enabled while b is set, a future is chained from the control and b
                        // is cleared, so this runs only once per setting of b.
                        if (controlState.b) {
                            val cameraControl = controlState.c as k_2
                            ChainedFuture.from(l_2.e(g_2(cameraControl))).addListener(
                                X_2(
                                    controlState,
                                    24
                                ),
                                controlState.d as j_2
                            )
                            controlState.b = false
                        }
                    } else {
                        // Turning off fails any pending completer held in g with an
                        // OperationCanceledException and then drops it; a null g is skipped.
                        val canceledException =
                            CameraControl.OperationCanceledException("The camera control has became inactive.")
                        val completer = controlState.g as h_2<*>?
                        completer?.d(canceledException)
                        controlState.g = null
                    }
                }
            }
        }
    }

    /**
     * General constructor; kind picks the branch in run, and any value other than 0, 1 or 2 falls
     * through to the last branch.
     */
    constructor(
        target: Any,
        kind: Int,
        isPlayWhenReady: Boolean,
    ) {
        this.kind = kind
        this.target = target
        this.isPlayWhenReady = isPlayWhenReady
    }
}
