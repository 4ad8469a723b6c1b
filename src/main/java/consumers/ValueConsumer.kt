package consumers

/** Takes a value handed on by a stream or callback. */
interface ValueConsumer {
    fun accept(value: Any?)
}
