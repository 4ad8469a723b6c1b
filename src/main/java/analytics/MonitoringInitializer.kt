/*
 * Starts Datadog monitoring in two stages. Construction initializes the SDK with session replay,
 * RUM and a global tracer, but only when Espresso is not available. onResult later turns on
 * logging and plants a Timber tree around a Datadog logger that carries device, region and build
 * type. onCancelled stops the current RUM session. reportError and trackEvent send errors and
 * custom actions to the global RUM monitor, and setUserId tags later data with the user.
 */
package analytics

import android.content.Context
import android.os.Build
import android.util.Log
import co.zenrivel.zenrivel.BuildConfigFields
import co.zenrivel.zenrivel.analytics.CrashlyticsManager
import co.zenrivel.zenrivel.network.authentication.AuthCallback
import co.zenrivel.zenrivel.utils.AppUtils
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.sessionreplay.SessionReplay
import com.datadog.android.sessionreplay.SessionReplayConfiguration
import com.datadog.android.trace.AndroidTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import com.google.gson.JsonObject
import config.AppSettings
import config.ConfigProvider
import config.ProductionConfig
import io.opentracing.util.GlobalTracer
import app.logging.TimberLogger
import logtree.Timber

/**
 * Sets up Datadog (RUM, session replay and tracing) on creation, and logging once the
 * cluster configuration is known.
 */
class MonitoringInitializer(val context: Context) : AuthCallback {
    val allowedHosts = listOf(
        "zenrivel.co", "zenrivel.io")

    init {
        if (!AppUtils.isEspressoAvailable()) {
            val DD_CLIENT_TOKEN = "<DATADOG_CLIENT_TOKEN>"
            val DD_APPLICATION_ID = "<DATADOG_APPLICATION_ID>"
            val config = ConfigProvider.getConfig()
            val DATA_DOG_ENV: String
            // ProductionConfig selects the production environment, and every other configuration
            // reports as demo.
            when (config) {
                is ProductionConfig -> {
                    DATA_DOG_ENV = "production"
                }
                else -> {
                    DATA_DOG_ENV = "demo"
                }
            }

            // Datadog adds tracing headers to requests sent to the configuration's first-party
            // hosts, which links those requests to traces.
            val configuration = Configuration.Builder(
                clientToken = DD_CLIENT_TOKEN,
                env = DATA_DOG_ENV,
                variant = "zenrivel-android"
            )
                .setFirstPartyHosts(config.firstPartyHosts)
                .build()

            // The SDK must be initialized before the features below are enabled, because each
            // feature registers with it. Consent is granted up front, so data is sent without
            // waiting for a consent change.
            Datadog.initialize(
                context,
                configuration,
                TrackingConsent.GRANTED
            )

            SessionReplay.enable(SessionReplayConfiguration.Builder().build())

            // Verbose level makes the SDK write its own diagnostics to logcat at every level.
            Datadog.setVerbosity(Log.VERBOSE)

            //Let's enable Rum
            val rumConfig = RumConfiguration.Builder(DD_APPLICATION_ID)
                .useViewTrackingStrategy(com.datadog.android.rum.tracking.i_2())
                .trackUserInteractions()
                .trackLongTasks(250L)
                .trackFrustrations(true)
            // Telemetry about the SDK itself is sampled at 10 percent.
            rumConfig.setTelemetrySampleRate(10.0f)

            // With this config, main-thread tasks longer than 250 ms are reported as long tasks,
            // and frustration signals such as repeated taps are recorded.
            Rum.enable(rumConfig.build())

            // Tracing feature plus a global tracer for this service
            Trace.enable(TraceConfiguration.Builder().build())

            // This uses the same service name as the logger in onResult, so traces and logs group
            // under one service.
            val tracer = AndroidTracer.Builder()
                .setService("zenrivel-android")
                .build()
            // registerIfAbsent keeps any tracer that is already registered, so a later instance
            // does not replace it.
            GlobalTracer.registerIfAbsent(tracer)
        }
    }

    /**
     * Starts Datadog logging, tagged with the device, the cluster region and the build type.
     */
    override fun onResult(clusterConfig: AppSettings) {
        // Logging waits for the cluster configuration because the logger below is tagged with its
        // first region.
        Logs.enable(LogsConfiguration.Builder().build())

        // Bundling with trace and RUM attaches the active span and RUM context to each log entry.
        // Network info adds connectivity details.
        val datadogLogHandler = Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setBundleWithTraceEnabled(true)
            .setBundleWithRumEnabled(true)
            .setLoggerName("timber")
            .setService("zenrivel-android")
            .build()

        // The device details go into one JSON attribute, so they show up as nested fields such as
        // device.model.
        val deviceJson = JsonObject()
        deviceJson.addProperty("model", Build.MODEL)
        deviceJson.addProperty("brand", Build.BRAND)
        deviceJson.addProperty("api", Build.VERSION.SDK_INT)
        deviceJson.addProperty("manufacturer", Build.MANUFACTURER)
        datadogLogHandler.addAttribute("device", deviceJson)

        // This is null when the configuration lists no regions.
        val cluster = clusterConfig.regions.firstOrNull()
        if(cluster == null) {
            datadogLogHandler.addAttribute("cluster", null)
        } else {
            datadogLogHandler.addAttribute("cluster", cluster)
        }

        datadogLogHandler.addTag("build_type", BuildConfigFields.buildType)

        // Timber hands later log calls to each planted tree, here a TimberLogger built around the
        // Datadog logger.
        Timber.plant(TimberLogger(datadogLogHandler))
    }

    companion object {
        @JvmStatic
        fun reportError(
            threadName: String,
            message: String?,
            exception: Throwable?,
            isUserSession: Boolean,
            crashlyticsLevel: CrashlyticsManager.Level
        ) {
            // The message is stored under context and isUserSession under expected. The
            // Crashlytics level is sent by name, for example the enum constant's name string.
            GlobalRumMonitor.get().addError(
                threadName, RumErrorSource.SOURCE, exception,
                mapOf(
                    "context" to message,
                    "expected" to isUserSession,
                    "level" to crashlyticsLevel.name
                )
            )
        }
    }

    /**
     * Records the event as a custom RUM action carrying its properties.
     */
    fun trackEvent(eventName: String, properties: Map<*, Any?>) {
        // Keys are converted with toString, so a null key becomes the string "null".
        GlobalRumMonitor.get().addAction(RumActionType.CUSTOM, eventName, properties.mapKeys { it.key.toString() })
    }

    /**
     * Marks later RUM events, logs and traces with the signed-in user's id.
     */
    fun setUserId(userId: String) {
        Datadog.setUserInfo(userId)
    }

    override fun onCancelled() {
        // After the session stops, the next RUM event starts a new session.
        GlobalRumMonitor.get().stopSession()
    }
}
