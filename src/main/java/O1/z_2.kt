package O1

import androidx.media3.common.util.ParsableByteArray

object z_2 {
    /**
     * The system clock reference of the pack header at [bits]'s position, which stays where it was;
     * -9223372036854775807L (unset) if fewer than 9 bytes are left or a marker bit is wrong.
     */
    @JvmStatic
    fun c(bits: ParsableByteArray): Long {
        if (bits.bytesLeft() < 9) {
            return -9223372036854775807L
        }
        val p = bits.position
        val s = LongArray(9) { (bits.data[p + it].toLong() and 0xFF) }
        if ((s[0] and 0xC4) != 0x44L || (s[2] and 0x04) != 0x04L || (s[4] and 0x04) != 0x04L ||
            (s[5] and 0x01) != 0x01L || (s[8] and 0x03) != 0x03L
        ) {
            return -9223372036854775807L
        }
        return (((s[0] and 0x38) shr 3) shl 30) or ((s[0] and 0x03) shl 28) or (s[1] shl 20) or
            (((s[2] and 0xF8) shr 3) shl 15) or ((s[2] and 0x03) shl 13) or (s[3] shl 5) or
            ((s[4] and 0xF8) shr 3)
    }
}
