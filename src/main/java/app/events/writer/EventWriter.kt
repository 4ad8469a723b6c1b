package app.events.writer

import app.rum.RumEvent
import app.storage.EventFilter
import app.storage.EventFilterChain
import app.storage.RawBatchEvent
import com.datadog.android.api.storage.EventType
import com.datadog.android.core.a_2
import com.datadog.android.core.persistence.c_2
import com.datadog.android.rum.internal.domain.event.e_2
import com.google.android.gms.internal.mlkit_common.n_2

class EventWriter(
    @JvmField val envConfig: androidx.work.impl.model.c_2,
    @JvmField val metadataSerializer: n_2,
    @JvmField val core: a_2
) : EventFilterChain {
    companion object {
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
    }

    /**
     * @return the result of handing the serialized event to [seed], or false if it could not be serialized
     */
    override fun check(
        seed: EventFilter,
        obj: Any,
        type: EventType,
    ): Boolean {
        // A serialization failure returns false before the filter sees the event, so nothing is
        // written and the core is not notified.
        val bytes = c_2.a(this.envConfig, obj, this.core.s()) ?: return false

        val pair = if (obj is RumEvent) {
            val e = e_2(obj.info.id, obj.meta.version)
            // Only RUM events carry metadata built from their id and version. If that metadata
            // fails to serialize, the event is still written with EMPTY_BYTES rather than dropped.
            val rum = c_2.a(
                this.metadataSerializer,
                e,
                this.core.s()
            ) ?: EMPTY_BYTES

            RawBatchEvent(bytes, rum)
        } else {
            RawBatchEvent(bytes, RawBatchEvent.EMPTY)
        }

        // Hand the event over and notify the core under the same lock
        synchronized(this) {
            val included = seed.matches(pair, type)
            // The core is told about the bytes only when the filter accepted a RUM event. Rejected
            // or non-RUM events never reach q.
            if (included && obj is RumEvent) {
                this.core.q(bytes)
            }

            return included
        }
    }
}
