/*
 * Builds a Segment-backed client when AnalyticsManager calls it with a token and a log level. The
 * first region of the configuration becomes the builder's tag. A SourceMiddleware that shares the
 * manager's holder and device info is then registered. Integrations are added according to the
 * configuration's tracking and analytics switches. ComposableRestartAction keeps its constructor
 * arguments and passes them to x2_2.a each time it is invoked with a composer.
 */
package analytics

import androidx.compose.ui.s
import app.delegates.MultiTypeHandler
import app.factories.CaseInvoker
import com.google.android.gms.internal.mlkit_vision_common.x2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.segment.analytics.Analytics.LogLevel
import config.AppSettings
import integrations.SegmentIntegrations
import segment.SegmentBuilder
import com.segment.analytics.internal.Utils
import java.util.ArrayList

/**
 * Creates the Segment-backed [AnalyticsClient] for a cluster configuration.
 */
class SegmentClientFactory : (String, LogLevel) -> AnalyticsClient {

    val holder: CaseInvoker

    val deviceInfo: MultiTypeHandler

    val brazeWrapper: DelegatingLifecycleCallbacks

    val config: AppSettings

    /**
     * For [AnalyticsManager]
     */
    constructor(
        uiConfig: AppSettings,
        holder: CaseInvoker,
        deviceInfo: MultiTypeHandler,
        brazeWrapper: DelegatingLifecycleCallbacks
    ) {
        this.config = uiConfig
        this.holder = holder
        this.deviceInfo = deviceInfo
        this.brazeWrapper = brazeWrapper
    }

    override fun invoke(tag: String, level: LogLevel): AnalyticsClient {
        val region = config.regions.firstOrNull()
        val builder = SegmentBuilder(AppGlobals.context(), tag).apply {
            logLevel = level
            // A missing or empty region throws IllegalArgumentException, so no client is built.
            // AnalyticsManager calls the factory without catching this exception.
            if (Utils.isNullOrEmpty(region)) {
                throw IllegalArgumentException("tag must not be null or empty.")
            }
            this.tag = region
            neuOneEnabled = false
            val segmentInterceptor = SourceMiddleware(holder, deviceInfo)
            // The middleware list may start out null, so it is created before the first add.
            if (sourceMiddlewares == null) {
                sourceMiddlewares = ArrayList()
            }
            if (sourceMiddlewares.contains(segmentInterceptor)) {
                throw IllegalStateException("Source Middleware is already registered.")
            }
            sourceMiddlewares.add(segmentInterceptor)
            // The two integrations are independent, so a client may get either, both or none.
            if (config.isTrackingEnabled()) this.use(SegmentIntegrations.TRACKING_FACTORY)
            if (config.isAnalyticsEnabled()) this.use(DelegatingPluginFactory(brazeWrapper))
        }

        return AnalyticsClient(builder.build())
    }
}

/**
 * Recomposition callback that renders the content again with the captured arguments.
 */
class ComposableRestartAction(
    val context: String,
    val bHandler: String,
    val onClick: () -> Unit,
    val modifier: s,
    changed: Int
) : (androidx.compose.runtime.j_2, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.j_2, changed: Int) {
        x2_2.a(androidx.compose.runtime.b_2.w(1), composer, modifier, context, bHandler, onClick)
    }
}
