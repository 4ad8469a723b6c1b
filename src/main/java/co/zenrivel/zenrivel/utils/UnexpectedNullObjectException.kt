/*
 * Plain Exception subclass whose message defaults to null when omitted.
 */
package co.zenrivel.zenrivel.utils

class UnexpectedNullObjectException(message: String? = null) : Exception(message)
