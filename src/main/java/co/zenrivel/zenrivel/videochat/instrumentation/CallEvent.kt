/*
 * Pairs a call id and event name with optional data, and defines value equality and hashing over
 * all three fields.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

class CallEvent(val callId: Int, val name: String, val data: CallEventDataDto?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallEvent) return false

        return callId == other.callId &&
            name == other.name &&
            data == other.data
    }

    override fun hashCode(): Int {
        var result = callId.hashCode()
        result = 31 * result + name.hashCode()
        // A null data adds 0, so events without data still hash consistently with equals.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CallEvent(callId=$callId, name=$name, data=$data)"
    }
}
