package subtitle

/** Subtitles as a sorted list of event times, with the cues shown at any time. */
interface CueTimeline {
    /** The index of the first event time at or after [id], or -1 if there is none. */
    fun indexOfId(id: Long): Int

    fun getKeyAt(i: Int): Long

    fun getCues(time: Long): List<Any?>

    fun getSize(): Int
}
