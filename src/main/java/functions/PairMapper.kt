package functions

/** Maps a pair of values to one. */
fun interface PairMapper {
    fun apply(first: Any, second: Any): Any
}
