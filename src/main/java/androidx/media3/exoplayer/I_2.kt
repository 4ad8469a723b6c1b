package androidx.media3.exoplayer

import androidx.media3.common.L_2
import media.PeriodKey

/** Analytics of a player: [c] tracks the player and the queue of its media periods. */
class I_2(@JvmField val c: Tracker) {
    class Tracker(@JvmField val player: Player, @JvmField val queueTracker: QueueTracker)

    /** The player; [x] gives its current timeline. */
    fun interface Player {
        fun x(): Any?
    }

    /** The queued periods [d], the playing one [f], the reading one [g], the loading one [h]. */
    class QueueTracker {
        @JvmField var c: L_2? = L_2()
        @JvmField var d: Any? = null
        @JvmField var f: Any? = null
        @JvmField var g: PeriodKey? = null
        @JvmField var h: PeriodKey? = null
        @JvmField var timeline: Any? = null

        fun y(timeline: Any?) {
            this.timeline = timeline
        }
    }
}
