package util

/** A source of one int value. */
interface IntValueSource {
    fun currentValue(): Int
}
