package androidx.media3.exoplayer

import media.LoadInfo
import media.PeriodKey

/** A media source's event dispatcher; [c] holds the listener [Holder.h] told of period events. */
class N_2(@JvmField val c: Holder) {
    class Holder(@JvmField val h: Listener)

    fun interface Listener {
        fun onPeriodEvent(windowIndex: Int?, key: PeriodKey?, info: LoadInfo?)
    }
}
