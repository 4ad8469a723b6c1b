package analytics

import app.compat.CompatHub
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.analytics.CrashlyticsManager
import tracking.AnalyticsDeviceInfo

/** The app-wide analytics instances, set up by [App], and the ways callers send events to them. */
object Analytics2 {
    @JvmStatic
    lateinit var analytics: AnalyticsTracker

    @JvmStatic
    lateinit var deviceInfo: AnalyticsDeviceInfo

    /** The page that later events of the current screen came from, once a screen has set it. */
    @JvmStatic
    var source: AnalyticsEvent? = null

    @get:JvmName("brazeManagerLazy")
    private val brazeManager by lazy { BrazeAuthCallback(App.appContext as App) }

    @JvmStatic
    fun get(): CompatHub = compatHub

    @JvmStatic
    fun getBrazeManager(): AuthCallback = brazeManager

    @JvmStatic
    fun track(analytics: Analytics, event: AnalyticsEvent) = analytics.trackEvent(event)

    @JvmStatic
    fun logEvent(analytics: Analytics, event: AnalyticsEvent) = analytics.trackEvent(event)

    @JvmStatic
    fun trackEvent(analytics: Analytics, event: AnalyticsEvent) = analytics.trackEvent(event)

    @JvmStatic
    fun trackButtonPressed(analytics: Analytics, event: AnalyticsEvent) = analytics.trackEvent(event)

    @JvmStatic
    fun event(analytics: Analytics, event: AnalyticsEvent) = analytics.trackEvent(event)

    @JvmStatic
    fun setSource(analytics: Analytics, source: AnalyticsEvent) {
        this.source = source
    }

    /** Records [reason] as a non-fatal error. */
    @JvmStatic
    fun logThrowable(level: CrashlyticsManager.Level, message: String, details: String?, reason: Throwable?) =
        get().logError(level, message, details, reason)
}

/** Sends [event] with no extra properties, for callers that pass the analytics explicitly. */
fun trackEvent(analytics: Analytics, event: AnalyticsEvent) = Analytics2.trackEvent(analytics, event)
