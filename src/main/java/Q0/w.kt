package Q0

import androidx.media3.common.util.TimestampAdjuster

/** Turns stream timestamps into the player's time base, through [a]. */
class w(@JvmField val a: TimestampAdjuster) {
    /** The adjusted time of the 33-bit timestamp [pts]. */
    fun b(pts: Long): Long = a.adjustTsTimestamp(pts)
}
