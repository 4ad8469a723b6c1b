package analytics

import co.zenrivel.zenrivel.network.authentication.AbstractSessionListener

/**
 * Holds the Segment client of the signed-in member. It listens to the session, so signing out
 * resets the client's stored identity.
 */
class SegmentAnalyticsHolder : AbstractSessionListener() {
    var client: AnalyticsClient? = null

    override fun onCancelled() {
        client?.reset()
    }

    companion object {
        @JvmStatic
        val holder: SegmentAnalyticsHolder = SegmentAnalyticsHolder()

        @JvmStatic
        val analytics: SegmentAnalyticsHolder get() = holder

        @JvmStatic
        fun getInstance(): SegmentAnalyticsHolder = holder
    }
}
