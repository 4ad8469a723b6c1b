/*
 * Segment integration factory that builds the real integration through the holder's lazy factory,
 * stores it in holder.delegate and returns the holder instead.
 */
package analytics

import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.Integration

class DelegatingPluginFactory(val holder: DelegatingLifecycleCallbacks) : Integration.Factory {
    override fun key(): String = holder.singleDelegateLazy.value.key()

    override fun create(settings: ValueMap, analytics: Analytics): Integration<*> {
        holder.delegate = holder.singleDelegateLazy.value.create(settings, analytics)
        return holder
    }
}
