package androidx.media3.exoplayer

import androidx.media3.common.N_2
import media.PeriodKey

/** A player's state: timeline [a], playing period [b], its position [d] and position [s]. */
class S_2(
    @JvmField val a: N_2,
    @JvmField val b: PeriodKey,
    @JvmField val d: Long,
    @JvmField val s: Long,
)
