package segment

import android.content.Context
import com.segment.analytics.Analytics
import com.segment.analytics.Middleware
import com.segment.analytics.integrations.Integration

/**
 * Collects the settings of one Segment client (write key, tag, log level, source middlewares and
 * integrations) and builds the client with Segment's own builder.
 */
class SegmentBuilder(private val context: Context, private val writeKey: String) {
    var tag: String? = null

    var logLevel: Analytics.LogLevel? = null

    /** Whether Segment's newer lifecycle callbacks are used. */
    var neuOneEnabled: Boolean = true

    var sourceMiddlewares: MutableList<Middleware> = ArrayList()

    private val factories = ArrayList<Integration.Factory>()

    fun use(factory: Integration.Factory) {
        factories.add(factory)
    }

    fun build(): Analytics {
        val builder = Analytics.Builder(context, writeKey)
        tag?.let { builder.tag(it) }
        logLevel?.let { builder.logLevel(it) }
        builder.experimentalUseNewLifecycleMethods(neuOneEnabled)
        sourceMiddlewares.forEach { builder.useSourceMiddleware(it) }
        factories.forEach { builder.use(it) }
        return builder.build()
    }
}
