package co.zenrivel.zenrivel.utils

/** A value that may be absent, for streams that cannot carry null. */
data class OptionalValue(@JvmField val value: Any?)
