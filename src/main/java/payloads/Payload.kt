package payloads

/** One analytics message waiting to be sent. */
class Payload(@JvmField val properties: Map<String, Any?>) {
    override fun toString(): String = properties.toString()
}
