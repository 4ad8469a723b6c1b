/*
 * Wraps one CallInfoDto under the field name call, for serialization.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import java.io.Serializable

data class CallClientInfoRequestDto(
    val call: CallInfoDto,
) : Serializable
