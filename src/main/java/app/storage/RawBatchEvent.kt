package app.storage

import java.util.Arrays

/**
 * Represents a batch event with data and metadata.
 *
 * @param data the event data.
 * @param metadata the event metadata.
 */
class RawBatchEvent(val data: ByteArray, val metadata: ByteArray) {

    // region Equality

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RawBatchEvent

        // ByteArray equality is by reference, so both arrays are compared element by element.
        if (!data.contentEquals(other.data)) return false
        if (!metadata.contentEquals(other.metadata)) return false

        return true
    }

    /**
     * Uses the same content as equals, so equal events hash alike; changing an array after the
     * event is used as a map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + metadata.contentHashCode()
        return result
    }

    /**
     * Generates a string representation of the raw data.
     */
    override fun toString(): String {
        return "RawBatchEvent(" +
            "data=${data.contentToString()}, " +
            "metadata=${metadata.contentToString()}" +
            ")"
    }

    // endregion

    companion object {
        val EMPTY = ByteArray(size = 0)
    }
}
