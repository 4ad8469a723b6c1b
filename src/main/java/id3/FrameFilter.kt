package id3

/** Picks the ID3 frames to decode, by tag version and the frame id's characters. */
fun interface FrameFilter {
    fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
}
