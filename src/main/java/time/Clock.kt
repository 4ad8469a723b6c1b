package time

/** The source of the current time. */
interface Clock {
    fun currentTimeMillis(): Long
}
