/*
 * Error payload for a CallEvent, carrying name, code, message and domain.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

data class ErrorDataDto(
    val name: String,
    val code: Int,
    val message: String,
    val domain: String,
) : CallEventDataDto()
