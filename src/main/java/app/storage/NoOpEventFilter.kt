package app.storage

import com.datadog.android.api.storage.EventType

/**
 * An event filter chain that returns false for every event.
 */
class NoOpEventFilter : EventFilterChain {
    /**
     * The arguments are never read, so the result never depends on the filter, element or type.
     */
    override fun check(filter: EventFilter, element: Any, eventType: EventType): Boolean = false
}
