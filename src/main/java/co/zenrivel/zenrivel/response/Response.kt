package co.zenrivel.zenrivel.response

/**
 * A response kept by the Rx sources: ConversationResponse carries a loaded payload,
 * ErrorResponse2 a failure.
 */
abstract class Response(payload: Any?) : ResponseWrapper<Any?>(payload)
