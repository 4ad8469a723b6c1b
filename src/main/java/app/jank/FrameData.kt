/*
 * Holds timing for one frame (start, UI duration and a jank flag) plus a list of states, and
 * compares all four by value.
 */
package app.jank

import androidx.camera.core.HashSteps

internal open class FrameData(
    internal val states: ArrayList<Any>
) {
    internal open var frameStartNanos: Long = 0L
    internal open var frameDurationUiNanos: Long = 0L
    internal open var isJank: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes, so a FrameData never equals a subclass instance, even
        // when their fields match.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as FrameData

        return frameStartNanos == other.frameStartNanos &&
            frameDurationUiNanos == other.frameDurationUiNanos &&
            isJank == other.isJank &&
            states == other.states
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares with the usual 31 multiplier, so equal
        // objects get equal hashes.
        var result = frameStartNanos.hashCode()
        result = 31 * result + frameDurationUiNanos.hashCode()
        result = 31 * result + isJank.hashCode()
        result = 31 * result + states.hashCode()
        return result
    }

    override fun toString(): String {
        return "FrameData(" +
            "frameStartNanos=$frameStartNanos, " +
            "frameDurationUiNanos=$frameDurationUiNanos, " +
            "isJank=$isJank, " +
            "states=$states" +
            ")"
    }
}
