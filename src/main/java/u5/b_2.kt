package u5

import com.datadog.android.api.storage.EventType

/** Stores one raw event; false when it was not stored. */
interface b_2 {
    fun a(event: e_2, eventType: EventType): Boolean
}
