/*
 * Same three-field value as ServerSentEvent, but equals accepts only another TypedServerSentEvent.
 * toString uses a fixed format that always prints retry and comments as null.
 */
package sse

class TypedServerSentEvent(
    val data: String,
    val event: String?,
    val id: String?,
) {

    override fun equals(other: Any?): Boolean = this === other ||
        (other is TypedServerSentEvent &&
            data == other.data &&
            event == other.event &&
            id == other.id)

    /**
     * For data "a" with null event and id, the hash is 97 × 31⁴ = 89,581,537.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        // The always-null retry and comments each add a factor of 31.
        return 31 * 31 * result
    }

    override fun toString(): String {
        return "TypedServerSentEvent(data=$data, event=$event, id=$id, retry=null, comments=null)"
    }
}
