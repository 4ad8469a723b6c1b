/*
 * Wraps a failure message, typed by the result it stands for.
 */
package co.zenrivel.zenrivel.utils

sealed class ErrorResult<T> {
    data class Error<T>(val errorMessage: String) : ErrorResult<T>()
}
