/*
 * An error response whose payload is always null, told apart only by its error type and throwable.
 */
package co.zenrivel.zenrivel.response

class ErrorResponse2(val type: ObsErrorResponse.Type, val throwable: Throwable? = null) : Response(null) {

    override fun equals(other: Any?): Boolean {
        if (other is ErrorResponse2) {
            // Throwables compare with Throwable.equals, which is identity unless a subclass
            // overrides it. So two separate failures of the same type stay unequal.
            if (payload == other.payload && throwable == other.throwable && type == other.type) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = payload?.hashCode() ?: 0
        result += (throwable?.hashCode() ?: 0)
        result = (type.hashCode() + result) * 37
        return result
    }
}
