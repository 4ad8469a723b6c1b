package u5

import com.datadog.android.api.storage.EventType

/** Writes one event [o] of [eventType] through [writer]; false when nothing was written. */
interface a_2 {
    fun n(writer: b_2, o: Any, eventType: EventType): Boolean
}
