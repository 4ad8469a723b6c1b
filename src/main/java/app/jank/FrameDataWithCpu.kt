/*
 * Extends FrameData with a CPU duration, which also takes part in equality, hashing and the
 * printed form.
 */
package app.jank

internal open class FrameDataWithCpu(states: ArrayList<Any>) : FrameData(states) {
    internal var frameDurationCpuNanos: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (other !is FrameDataWithCpu) {
            return false
        }

        // super.equals already requires the same runtime class, so only the CPU duration is left
        // to compare here.
        return super.equals(other) && frameDurationCpuNanos == other.frameDurationCpuNanos
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + frameDurationCpuNanos.hashCode()
        return result
    }

    override fun toString(): String {
        return "FrameData(" +
            "frameStartNanos=$frameStartNanos, " +
            "frameDurationUiNanos=$frameDurationUiNanos, " +
            "frameDurationCpuNanos=$frameDurationCpuNanos, " +
            "isJank=$isJank, " +
            "states=$states" +
            ")"
    }
}
