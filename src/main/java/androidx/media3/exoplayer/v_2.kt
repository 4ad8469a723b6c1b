package androidx.media3.exoplayer

import analytics.AnalyticsEventAction
import androidx.media3.common.N_2
import media.PeriodKey

/**
 * A player's state as its playback updates are applied: [H] pending operations, [I] and [J] the
 * pending discontinuity reason and flag, [Z] whether to play when ready, [g0] the state, [h0] and
 * [i0] the stored window index and position, [o] the playlist's sources, [n] a scratch period, [r]
 * the analytics dispatcher. [V] applies a new state.
 */
abstract class v_2 {
    @JvmField var H: Int = 0
    @JvmField var I: Int = 0
    @JvmField var J: Boolean = false
    @JvmField var Z: Boolean = false
    lateinit var g0: S_2
    @JvmField var h0: Int = 0
    @JvmField var i0: Long = 0L
    @JvmField val o: MutableList<u_2> = ArrayList()
    @JvmField val n: N_2.Period = N_2.Period()
    lateinit var r: Analytics

    abstract fun V(
        state: S_2,
        timelineChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityPosition: Long,
        oldMaskingIndex: Int,
        repeatCurrentItem: Boolean,
    )

    /** Sends analytics events, each with the event time made for a period. */
    interface Analytics {
        val periodTracker: PeriodTracker

        fun createEventTime(period: PeriodKey?): Any?

        fun sendEvent(eventTime: Any?, eventId: Int, event: AnalyticsEventAction)
    }

    /** Knows the period playing now. */
    interface PeriodTracker {
        val currentPeriod: Any?
    }
}
