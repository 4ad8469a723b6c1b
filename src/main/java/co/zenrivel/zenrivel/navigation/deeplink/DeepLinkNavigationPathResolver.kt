/*
 * Turns an incoming Intent or deep link into a NavigationPath. resolve(intent) runs on the IO
 * dispatcher and either returns a path passed in the extras or builds a link from the intent for
 * resolve(uri). That method unwraps email tracking links, sends FIREBASE_HOST links through
 * firebaseResolver, tracks an open event for the final link and lets NavigationPathResolver map
 * it. No state is kept between calls.
 */
package co.zenrivel.zenrivel.navigation.deeplink

import android.content.Intent
import android.support.v4.media.session.x_2
import androidx.compose.foundation.gestures.a0_2
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.analytics as sharedAnalytics
import analytics.trackEvent
import co.zenrivel.zenrivel.analytics.events.DeepLinkExternallyOpened
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.datadog.android.rum.tracking.b_2
import config.EnvironmentConfig
import reporting.ErrorReporter
import concurrency.AppCoroutines
import logging.Logs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeepLinkNavigationPathResolver {

    private val settings = a0_2(10)
    private val firebaseResolver = x_2(22)
    private val navigationResolver = NavigationPathResolver()
    private val analytics: Analytics = sharedAnalytics
    private val errorReporter: ErrorReporter = ErrorLogger()
    private val dispatcher: CoroutineDispatcher = AppCoroutines.getInstance().ioDispatcher()

    /**
     * Moves the whole resolution off the caller's thread onto the IO dispatcher. A link in the
     * intent's data wins; a tapped notification names its target in its extras instead, and that
     * target opens as the app's own link to it would: the pushed link, the reminded session, or
     * the message's conversation (its sender, the coach, when no conversation is named). A path
     * that the app's own screens hand over under NAVIGATION_PATH_KEY is taken as it is. An intent
     * with none of these gives null.
     */
    suspend fun resolve(intent: Intent): NavigationPath? =
        withContext(dispatcher) {
            // A serialized NavigationPath under NAVIGATION_PATH_KEY is returned before the data or
            // any other extra is read, and it skips every tracking step of resolve(uri).
            val extras = intent.extras
            @Suppress("DEPRECATION")
            (extras?.getSerializable("NAVIGATION_PATH_KEY") as? NavigationPath)?.let { return@withContext it }
            val link = intent.data?.toString() ?: extras?.getString("link")
                ?: extras?.getString("appointment_id")?.let { "zenrivel://member/session_view?session_id=$it" }
                ?: extras?.getString("conversation_id")?.let { "zenrivel://member/messages_view?conversation_id=$it" }
                ?: extras?.getString("sender_id")?.let { "zenrivel://member/messages_view?coach_id=$it" }
            // Null when no source is present; exceptions from resolve(uri) reach the caller.
            link?.let { resolve(DeepLinkUri(it)) }
        }

    private fun trackFirebaseLink(original: DeepLinkUri, firebaseUri: DeepLinkUri, resolvedUri: DeepLinkUri?) {
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "FirebaseDeepLinkEncountered",
            mutableMapOf<String?, Any?>(
                Pair(ATTR_ORIGINAL_URI, original.uriString),
                Pair(ATTR_FIREBASE_URI, firebaseUri.uriString),
                Pair(ATTR_RESOLVED_URI, resolvedUri?.uriString)
            )
        )
    }

    fun resolve(uri: DeepLinkUri): NavigationPath? {
        var resolvedUri = uri
        // Both tests must hold, so a link with no path segments or a host outside the configured
        // email domains is left as is.
        if ((settings.d as EnvironmentConfig).emailDomains.contains(uri.host) && uri.pathSegments.firstOrNull() == SENDGRID_PATH_IDENTIFIER) {
            resolvedUri = (settings.c as b_2).i(uri)
            // At most two unwrapping passes are made; a result still under OLD_SENDGRID_HOST after
            // the second is used as it stands.
            if (resolvedUri.uriString.startsWith(OLD_SENDGRID_HOST)) {
                // a tracking link is resolved one more time
                resolvedUri = (settings.c as b_2).i(resolvedUri)
            }
            val log = Logs.instance
            log.setTag("SendGridNavPathResolver")
            log.debugFormat("SendGrid Resolved URI: %s \n from: %s", resolvedUri, uri)
        }
        // The test is on the unwrapped link, so an email link that leads to a FIREBASE_HOST link
        // goes through both steps.
        if (resolvedUri.uriString.startsWith(FIREBASE_HOST)) {
            try {
                val firebaseResolvedUri = firebaseResolver.p(resolvedUri)
                trackFirebaseLink(uri, resolvedUri, firebaseResolvedUri)
                resolvedUri = firebaseResolvedUri
            } catch (e: Exception) {
                trackFirebaseLink(uri, resolvedUri, null)
                throw e
            }
        }
        // Sent before mapping, so the open event is recorded even when no path is found.
        transmitEventTracking(resolvedUri)
        val navigationPath = navigationResolver.resolve(resolvedUri)
        // An unmapped link is reported as a warning and still returns null.
        if (navigationPath == null) {
            errorReporter.warn(
                "Error when resolving deep link",
                resolvedUri.toString(),
                false
            )
        }
        return navigationPath
    }

    /**
     * Each tag is read from the link's query; an absent parameter is sent as null.
     */
    private fun transmitEventTracking(uri: DeepLinkUri) {
        analytics.trackEvent(
            DeepLinkExternallyOpened(
                uri.uriString,
                (uri.queryParams["utm_campaign"] as String?),
                (uri.queryParams["utm_source"] as String?),
                (uri.queryParams["utm_medium"] as String?),
                (uri.queryParams["utm_content"] as String?),
                (uri.queryParams["utm_term"] as String?),
                (uri.queryParams["source"] as String?),
                (uri.queryParams["referrer"] as String?)
            )
        )
    }

    companion object {
        private const val SENDGRID_PATH_IDENTIFIER = "uni"
        private const val OLD_SENDGRID_HOST = "https://tracking.company.example"
        private const val FIREBASE_HOST = "https://mobilelink.company.example/links/"
        private const val ATTR_ORIGINAL_URI = "original_uri"
        private const val ATTR_RESOLVED_URI = "resolved_uri"
        private const val ATTR_FIREBASE_URI = "firebase_uri"
    }
}
