/*
 * Value type for one server-sent event with required data and optional event and id. Equality and
 * hashing cover all three fields, with null hashing as 0. toString passes each field through
 * appendField in the order data, event, id.
 */
package sse

class ServerSentEvent(
    val data: String,
    val event: String?,
    val id: String?,
) {
    override fun equals(other: Any?): Boolean = this === other ||
        (other is ServerSentEvent &&
            data == other.data &&
            event == other.event &&
            id == other.id)

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        // Two further always-null slots each add a factor of 31.
        return 31 * 31 * result
    }

    override fun toString(): String = buildString {
        appendField(data, "data", this)
        appendField(event, "event", this)
        appendField(id, "id", this)
    }
}
