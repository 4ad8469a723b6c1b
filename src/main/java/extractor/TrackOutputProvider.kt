package extractor

/** Hands out an output per track and hears when the tracks and the seek table are known. */
interface TrackOutputProvider {
    fun track(id: Int, type: Int): SampleOutput

    fun endTracks()

    fun seekMap(seekTable: SeekTable)
}
