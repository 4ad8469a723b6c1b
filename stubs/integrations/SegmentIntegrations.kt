// Stand-in for the tracking destination's Segment integration (an outside SDK this build does not
// have): its factory creates no integration, so Segment skips it.
package integrations

import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.Integration

object SegmentIntegrations {
    @JvmField
    val TRACKING_FACTORY: Integration.Factory = object : Integration.Factory {
        override fun create(settings: ValueMap, analytics: Analytics): Integration<*>? = null

        override fun key(): String = "Tracking"
    }
}
