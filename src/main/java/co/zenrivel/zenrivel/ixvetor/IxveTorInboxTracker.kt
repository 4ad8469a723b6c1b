package co.zenrivel.zenrivel.ixvetor

import analytics.Analytics
import analytics.analytics as sharedAnalytics

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the analytics for the AC inbox; the initial-load flag is shared by all instances.
 */
class IxveTorInboxTracker(
    analytics: Analytics = sharedAnalytics,
    evaluatedInboxInitialLoad: AtomicBoolean = Companion.evaluatedInboxInitialLoad,
) {

    companion object {
        /**
         * The single lazy instance uses the default analytics and the shared flag.
         */
        val lazyInstance = lazy { IxveTorInboxTracker() }
        val evaluatedInboxInitialLoad = AtomicBoolean(false)
    }

    val analytics: Analytics = analytics
    /**
     * By default this is the companion's AtomicBoolean, so a change made through any default-built
     * instance is seen by all of them.
     */
    val initialLoadFlag: AtomicBoolean = evaluatedInboxInitialLoad
}
