package co.zenrivel.zenrivel

import com.segment.analytics.Analytics
import com.segment.analytics.n_2

/**
 * Holds the Segment integration while one is attached; the main screen flushes it when destroyed.
 */
object AnalyticsRegistry {
    var integration: Integration? = null

    class Integration(val a: Client)

    class Client(private val analytics: Analytics) {
        fun g(operation: n_2) = operation.run(analytics)
    }
}
