package androidx.media3.exoplayer

import analytics.ListenerAction
import android.os.SystemClock

/** A player worker: [b] holds its messages and [y] sends its analytics events. */
class B_2(@JvmField val b: Array<Message>, @JvmField val y: Dispatcher) {
    class Message(@JvmField val c: Any?)

    /** Keeps each event it is sent, with its time, id and action. */
    class Dispatcher {
        @JvmField
        val sent = ArrayList<Triple<Long, Int, ListenerAction>>()

        fun eventInfo(): Long = SystemClock.elapsedRealtime()

        fun send(time: Long, eventId: Int, action: ListenerAction) {
            sent.add(Triple(time, eventId, action))
        }
    }
}
