/*
 * A resource counts as within the threshold when its event came less than 100 ms, measured in
 * nanoseconds, after view creation; a null view time gives false. Equality compares only the fixed
 * threshold, so all instances are equal.
 */
package app.network.resource

import java.util.concurrent.TimeUnit

class TimeBasedInitialResourceIdentifier : ResourceIdentifier {
    private val thresholdNanos: Long = TimeUnit.MILLISECONDS.toNanos(100)
    override fun isWithinThreshold(context: NetworkSettledResourceContext): Boolean {
        // Example: view at 0 and event at 99,000,000 gives true; an event at 100,000,000 gives
        // false.
        return context.viewCreatedTimestamp?.let { context.eventCreatedAtNanos - it < thresholdNanos } == true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimeBasedInitialResourceIdentifier

        return thresholdNanos == other.thresholdNanos
    }

    override fun hashCode(): Int {
        return thresholdNanos.hashCode()
    }
}
