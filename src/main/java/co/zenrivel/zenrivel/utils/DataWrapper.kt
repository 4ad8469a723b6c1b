package co.zenrivel.zenrivel.utils

/** Carries one loaded [value] downstream. */
data class DataWrapper<T>(val value: T)
