/*
 * Wraps a single CallDto, carried under the field name call.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.CallDto

import java.io.Serializable

class GetCallResponse(val call: CallDto): Serializable
