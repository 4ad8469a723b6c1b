/*
 * Decides whether a view was created within three seconds of the previous view's last interaction.
 */
package app.rum.interaction

import java.util.concurrent.TimeUnit

class TimeBasedInteractionIdentifier : InteractionIdentifier {

    val timeWindowNanos: Long = TimeUnit.MILLISECONDS.toNanos(TIME_WINDOW_IN_MS)

    override fun isWithinWindow(previousViewLastInteractionContext: PreviousViewLastInteractionContext): Boolean {
        // Requires a non-null view timestamp, since !! throws otherwise. For example, a view
        // created 2.5 s after the event gives 2,500,000,000 < 3,000,000,000, which is true.
        return previousViewLastInteractionContext.currentViewCreationTimestamp!! - previousViewLastInteractionContext.eventCreatedAtNanos < timeWindowNanos
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TimeBasedInteractionIdentifier

        // The window comes from a constant, so any two instances compare equal.
        return timeWindowNanos == other.timeWindowNanos
    }

    override fun hashCode(): Int {
        return timeWindowNanos.hashCode()
    }

    companion object {
        internal const val TIME_WINDOW_IN_MS: Long = 3000
    }
}
