/*
 * A response wrapping any payload; two are equal when their payloads are equal, including both
 * null.
 */
package co.zenrivel.zenrivel.response

class ConversationResponse(
    payload: Any?) : Response(payload) {

    override fun equals(other: Any?): Boolean {
        if (other is ConversationResponse) {
            return payload == other.payload
        }
        return false
    }

    override fun hashCode(): Int {
        // A null payload hashes to 37, so equal payloads give equal hashes.
        var hashCode = payload?.hashCode() ?: 0
        hashCode += 37
        return hashCode
    }

    override fun toString() = "SuccessResponse[$payload]"
}
