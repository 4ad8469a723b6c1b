package i1

/** Finds, in a window of the input, where a target time lies; [p] is told when the seek ends. */
interface i_2 {
    fun m(input: l_2, targetTimestamp: Long): h_2

    fun p()
}
