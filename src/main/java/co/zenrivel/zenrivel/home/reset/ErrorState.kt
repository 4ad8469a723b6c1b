/*
 * Pairs a reset failure category with an optional server-supplied message.
 */
package co.zenrivel.zenrivel.home.reset

data class ErrorState(val resetError: ResetError, val errorMessage: String?)
