/*
 * Builds frame records like FrameMetricsCollector, but takes the frame interval from each frame's
 * own DEADLINE metric rather than from the display refresh rate. The record it fills also carries
 * the total duration and the amount by which the frame overran its deadline.
 */
package app.jank

import android.view.FrameMetrics
import android.view.View
import android.view.Window

internal class DetailedFrameMetricsCollector(
    jankStats: FrameConfig,
    view: View,
    window: Window
) : FrameMetricsCollector(jankStats, view, window) {

    /**
     * One record is reused for every frame, so each call overwrites the previous result; callers
     * must copy any values they keep.
     */
    private val statesMetrics = DetailedFrameData(
        state = cache,
        totalDurationNanos = 0L,
        adjustedDurationNanos = 0L
    )

    override fun getFrameIntervalNanos(metrics: FrameMetrics) =
        metrics.getMetric(FrameMetrics.DEADLINE)

    override fun collectFrame(
        frameStartNanos: Long,
        jankThresholdNanos: Long,
        metrics: FrameMetrics
    ): FrameDataWithCpu {
        // The UI duration is the sum of six phases: delay, input, animation, layout, draw and
        // sync.
        var frameDurtionsNanos: Long = 0
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.ANIMATION_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.DRAW_DURATION)
        frameDurtionsNanos += metrics.getMetric(FrameMetrics.SYNC_DURATION)
        // Storing the end time here is a side effect that other users of endTimeNanos read.
        endTimeNanos = frameStartNanos + frameDurtionsNanos
        (prefsKey as MetricsStateHolder).state?.E(cache)
        // The comparison is strict, so a frame exactly at the threshold is not jank.
        val isJank = frameDurtionsNanos > jankThresholdNanos
        val totalNanos = metrics.getMetric(FrameMetrics.TOTAL_DURATION)
        // CPU time: total duration without GPU time, plus buffer swap time
        val cpuNanos = totalNanos - metrics.getMetric(FrameMetrics.GPU_DURATION) +
            metrics.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION)
        // Overrun past the deadline: with a 20 ms total and a 16.6 ms deadline this gives 3.4 ms,
        // and it is negative when the frame finished early.
        val adjustedDurationNanos: Long =
            totalNanos - metrics.getMetric(FrameMetrics.DEADLINE)

        statesMetrics.apply {
            this.frameStartNanos = frameStartNanos
            this.frameDurationUiNanos = frameDurtionsNanos
            this.isJank = isJank
            this.frameDurationCpuNanos = cpuNanos
            this.totalDurationNanos = totalNanos
            this.adjustedDurationNanos = adjustedDurationNanos
        }
        return statesMetrics
    }
}
