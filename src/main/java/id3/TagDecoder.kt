/*
 * Walks an ID3v2 tag frame by frame. It checks the "ID3" magic and the version, reads each frame
 * header's id and size, and copies the content of every frame the filter accepts into the returned
 * result.
 */
package id3

import androidx.media3.common.C_2

/** Splits an ID3v2 tag into its frames, keeping those [filter] picks. */
class TagDecoder(private val filter: FrameFilter) {

    /** One frame: its id and content. */
    class Frame(val id: String, val data: ByteArray)

    /** Null when [bytes] holds no ID3 tag of version 2 to 4. */
    fun decode(length: Int, bytes: ByteArray): C_2? {
        if (length < 10 || bytes[0] != 'I'.code.toByte() || bytes[1] != 'D'.code.toByte() || bytes[2] != '3'.code.toByte()) {
            return null
        }
        val version = bytes[3].toInt()
        if (version !in 2..4) {
            return null
        }
        /**
         * Version 2 frames have a 3-character id and a 6-byte header; versions 3 and 4 have a
         * 4-character id and a 10-byte header.
         */
        val idLength = if (version == 2) 3 else 4
        val headerLength = if (version == 2) 6 else 10
        val frames = ArrayList<Any>()
        var pos = 10
        while (pos + headerLength <= length) {
            // Id slots past idLength stay 0, so version 2 frames hand the filter 0 as the fourth
            // character.
            val id = IntArray(4) { if (it < idLength) bytes[pos + it].toInt() and 0xFF else 0 }
            // Padding after the last frame.
            if (id[0] == 0) {
                break
            }
            var size = 0
            for (i in 0 until (if (version == 2) 3 else 4)) {
                val b = bytes[pos + idLength + i].toInt() and 0xFF
                // Version 4 sizes use 7 bits per byte: bytes 00 00 01 7F give 255, while earlier
                // versions read them as 383.
                size = if (version == 4) (size shl 7) or (b and 0x7F) else (size shl 8) or b
            }
            val start = pos + headerLength
            // A frame running past length ends the walk, and frames already collected are kept.
            if (size < 0 || start + size > length) {
                break
            }
            if (filter.evaluate(version, id[0], id[1], id[2], id[3])) {
                val name = String(CharArray(idLength) { id[it].toChar() })
                frames.add(Frame(name, bytes.copyOfRange(start, start + size)))
            }
            pos = start + size
        }
        return C_2(frames)
    }
}
