/*
 * Wraps one function so it can serve as a ValueMapper for responses or as a ValueConsumer, with
 * type choosing how accept treats its input.
 */
package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ResponseWrapper
import consumers.ValueConsumer
import functions.ValueMapper
import responses.ResponseErrors

class CallbackAdapter(
    val callback: (Any?) -> Any?,
    val type: Int
) : ValueConsumer, ValueMapper {
    /**
     * An ErrorResponse2 goes to ResponseErrors.toError, and a null payload becomes an UNKNOWN
     * ErrorResponse2. Any other payload is mapped by callback, whose result must be a
     * ResponseWrapper.
     */
    override fun apply(t: Any): Any {
        val response = t as ResponseWrapper<*>
        if (response is ErrorResponse2) {
            return ResponseErrors.toError(response)
        }
        val payload = response.payload ?: return ErrorResponse2(ObsErrorResponse.Type.UNKNOWN)
        return callback.invoke(payload) as ResponseWrapper<*>
    }

    override fun accept(t: Any?) {
        // Type 0 passes any value through; any other type requires a Throwable.
        when (type) {
            0 -> callback.invoke(t)
            else -> {
                val error = t as Throwable
                callback.invoke(error)
            }
        }
    }
}
