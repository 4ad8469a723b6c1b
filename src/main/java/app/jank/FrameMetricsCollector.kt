/*
 * Turns each FrameMetrics report into a reused frame record and tracks start and end times for the
 * frame listener. getFrameIntervalNanos derives the frame interval from the display refresh rate
 * once and caches it in the shared AnalyticsStore.UNSET_VALUE. collectFrame sums the UI-thread
 * phases to get the frame duration and marks jank against the threshold. Subclasses can override
 * either method.
 */
package app.jank

import android.app.Activity
import android.view.FrameMetrics
import android.view.View
import android.view.Window

internal open class FrameMetricsCollector(
    jankStats: FrameConfig,
    view: View,
    val window: Window,
) : AnalyticsStore(
    jankStats,
    view,
) {
    var startTimeNanos: Long = 0
    var lastStartTimeNanos: Long = 0
    /**
     * collectFrame sets this to the frame start plus the summed UI phases.
     */
    var endTimeNanos: Long = 0
    /**
     * A single record is overwritten on every frame instead of allocating a new one.
     */
    val frameData: FrameDataWithCpu = FrameDataWithCpu(states = cache)
    val frameListener = FrameMetricsListener(this, jankStats)

    open fun getFrameIntervalNanos(metrics: FrameMetrics): Long {
        val view = storage.get()
        // The interval is computed only while the shared value is negative, so the first
        // computation serves every instance afterwards.
        if (AnalyticsStore.UNSET_VALUE < 0) {
            var activityWindow: Window? = null
            val context = view?.context
            if (context is Activity) {
                activityWindow = context.window
            }
            val refreshRate = if (activityWindow != null) {
                activityWindow.windowManager.defaultDisplay.refreshRate
            } else {
                // 60 Hz is assumed when the view has no Activity context.
                60f
            }
            // Refresh rates outside 30..200 Hz fall back to 60 Hz
            AnalyticsStore.UNSET_VALUE =
                (1000 / (if (refreshRate < 30f || refreshRate > 200f) 60f else refreshRate) * 1000000).toLong()
        }
        return AnalyticsStore.UNSET_VALUE
    }

    open fun collectFrame(
        frameStartNanos: Long,
        jankThresholdNanos: Long,
        metrics: FrameMetrics
    ): FrameDataWithCpu {
        var frameDurtionsNanos: Long = 0
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.ANIMATION_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.DRAW_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.SYNC_DURATION)
        endTimeNanos = frameStartNanos + frameDurtionsNanos
        (prefsKey as MetricsStateHolder).state?.E(cache)
        val isJank = frameDurtionsNanos > jankThresholdNanos

        // Here the CPU value is the whole TOTAL_DURATION, unlike the subclass, which subtracts GPU
        // time.
        val cpuNanos = metrics.getMetric(FrameMetrics.TOTAL_DURATION)

        frameData.apply {
            this.frameStartNanos = frameStartNanos
            this.frameDurationUiNanos = frameDurtionsNanos
            this.isJank = isJank
            this.frameDurationCpuNanos = cpuNanos
        }
        return frameData
    }
}
