package co.zenrivel.zenrivel.response

/** A failed response: [type] says what kind of failure, [error] what was thrown (if anything). */
class ObsErrorResponse<T>(@JvmField val type: Type, @JvmField val error: Throwable? = null) {
    enum class Type {
        UNKNOWN,
        NOT_AUTHORIZED,
        NO_NETWORK
    }
}
