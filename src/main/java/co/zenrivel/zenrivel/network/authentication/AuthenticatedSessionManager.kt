/*
 * Sends a session's start and end to a fixed list of listeners and manages a Koin scope kept in
 * SessionHolder. openSession notifies each listener synchronously with the new settings, then
 * closes any previous scope and creates a fresh one named auth_scope. sessionClosed works on the
 * application coroutine scope instead: it closes and clears the Koin scope, then cancels the
 * listeners in reverse order, with failures routed to the error logger.
 */
package co.zenrivel.zenrivel.network.authentication

import analytics.Analytics2
import analytics.MonitoringInitializerHolder
import analytics.SegmentAnalyticsHolder
import app.session.ErrorStateResetTask
import app.session.SessionCleanupTask
import app.session.SessionDatabaseTask
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.shared.di.SessionHolder
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import com.google.android.gms.internal.mlkit_vision_common.AnalyticsConsentListenerHolder
import com.google.android.gms.internal.mlkit_vision_common.ExperimentManagerHolder
import config.AppSettings
import coroutines.AppCoroutines
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

class AuthenticatedSessionManager {

    /**
     * Order matters: listeners get onResult in this order and onCancelled in reverse, so later
     * entries are torn down first. The repeated task classes with different integer arguments are
     * separate instances, each notified once.
     */
    private val authenticatedSessionListeners: List<AuthCallback> =
        listOf(
            ServiceHolder.instance,
            ServiceLocator2.getService(),
            SegmentAnalyticsHolder.getInstance(),
            ExperimentManagerHolder.manager,
            AnalyticsConsentListenerHolder.listener,
            Analytics2.getBrazeManager(),
            MonitoringInitializerHolder.getInstance(),
            SessionCleanupTask(2),
            SessionCleanupTask(3),
            SessionCleanupTask(0),
            ErrorStateResetTask(1),
            SessionDatabaseTask(),
            ErrorStateResetTask(0),
            SessionCleanupTask(1),
        )

    private val exceptionHandler = ErrorLogger()

    private val applicationScope = AppCoroutines.getInstance().applicationScope

    fun openSession(clusterConfig: AppSettings) {
        authenticatedSessionListeners.iterator().forEach {
            it.onResult(clusterConfig)
        }

        // Closing first keeps a second openSession without sessionClosed from leaving the earlier
        // scope open.
        SessionHolder.session?.close()

        // Clearing before creating means that if createScope throws, SessionHolder holds null
        // rather than a closed scope.
        SessionHolder.session = null

        SessionHolder.session =
            GlobalContext.get().createScope(
                "auth_scope",
                named("auth_scope")
            )
    }

    fun sessionClosed() {
        // Runs asynchronously, so the caller returns before listeners are cancelled; an exception
        // ends the block, skipping the remaining listeners, and goes to exceptionHandler under the
        // given label.
        applicationScope.launchWithDefaultHandler(
            "ErrorWhileClosingSession",
            exceptionHandler
        ) {
            SessionHolder.session?.close()

            SessionHolder.session = null

            authenticatedSessionListeners.reversed().forEach {
                it.onCancelled()
            }
        }
    }
}
