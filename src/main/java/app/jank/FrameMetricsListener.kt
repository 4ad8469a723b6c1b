/*
 * Handles each frame report from the window in order: it picks a start time and skips stale or
 * repeated frames. It then asks the tracker to build FrameData using a jank threshold and passes
 * the UI duration, as a rate, to each registered vital listener. Finally it records the start
 * time.
 */
package app.jank

import android.view.FrameMetrics
import android.view.Window
import com.datadog.android.rum.internal.vitals.c_2
import sdk.BuildVersionInfo

internal class FrameMetricsListener(
    val tracker: FrameMetricsCollector,
    val config: FrameConfig
) : Window.OnFrameMetricsAvailableListener {
    override fun onFrameMetricsAvailable(
        window: Window,
        frameMetrics: FrameMetrics,
        dropCountSinceLastInvocation: Int
    ) {
        // Taking the later of the intended vsync and tracker.endTimeNanos keeps the start from
        // falling before that mark.
        val frameStartTimeNanos =
            Math.max(frameMetrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP), tracker.endTimeNanos)
        // Drops frames that began before tracking started, or that repeat the start time handled
        // last.
        if (frameStartTimeNanos < tracker.lastStartTimeNanos || frameStartTimeNanos == tracker.startTimeNanos) {
            return
        }
        // The threshold is the frame interval scaled by the multiplier; for example, 16,666,667 ns
        // times 2.0 gives 33,333,334 ns.
        val lastFrameOffsetNanos =
            (tracker.getFrameIntervalNanos(frameMetrics).toFloat() * config.jankHeuristicMultiplier).toLong()
        val frameData = tracker.collectFrame(frameStartTimeNanos, lastFrameOffsetNanos, frameMetrics)

        // Send frame data
        val frameListeners = config.listener.b
        for (i in 0 until frameListeners.size) {
            val vitalListener = frameListeners[i] as c_2
            val durationNanos = frameData.frameDurationUiNanos.toDouble()
            // Zero or negative durations are skipped, which avoids dividing by zero.
            if (durationNanos > 0.0) {
                val expectedFrameDuration = c_2.f
                val frameRate = expectedFrameDuration / durationNanos
                val buildInfo = vitalListener.b
                // The display refresh rate is read differently depending on the SDK level
                if ((buildInfo as BuildVersionInfo).sdkInt >= 31) {
                    vitalListener.c = expectedFrameDuration / vitalListener.d
                } else if ((buildInfo as BuildVersionInfo).sdkInt == 30) {
                    vitalListener.c = vitalListener.e
                }
                val refreshRate = vitalListener.c
                // Scale to a 60 Hz display and cap at 60
                var normalizedRate = 60.0
                // For example, a frameRate of 90 with a refreshRate of 120 gives 60 / 120 × 90 =
                // 45; any result above 60 stays at 60.
                val scaledRate = 60.0 / refreshRate * frameRate
                if (!(scaledRate > 60.0)) {
                    normalizedRate = scaledRate
                }
                // Only rates above 1.0 are forwarded.
                if (normalizedRate > 1.0) {
                    vitalListener.a.b(normalizedRate)
                }
            }
        }

        // Update startTimeNanos
        tracker.startTimeNanos = frameStartTimeNanos
    }
}
