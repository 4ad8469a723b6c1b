/*
 * Hands out the stored access token, refreshing it first when it is expired or about to expire.
 * getAccessToken picks the path, takes refreshMutex, re-checks the stored token and calls
 * refreshTokenInternal. That method runs the refresh service call and records a TokenRefresh
 * event, with refreshing held true while it runs. Callers re-read storage afterwards rather than
 * using a result from the refresh.
 */
package co.zenrivel.zenrivel.network

import analytics.Analytics
import analytics.Analytics2
import analytics.AnalyticsTracker
import app.network.serialization.AuthToken
import co.zenrivel.zenrivel.network.services.AuthenticationService
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.datadog.android.rum.tracking.a_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import app.upload.LogoutEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import app.auth.TokenStorage
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class TokenRefresher {
    val servicesFactory: () -> AuthenticationService = {
        AuthenticationServiceHolder.service
    }
    val tokenPrefs = TokenStorage.get()
    val logger = ErrorLogger()
    val analytics: Analytics = Analytics2.analytics
    val bus = a_2.E()

    /**
     * True only while refreshTokenInternal runs; the unlocked check on the expiring-soon path uses
     * it to skip waiting on the mutex during a refresh already under way.
     */
    val refreshing = AtomicBoolean(false)
    val refreshMutex = Mutex()

    suspend fun getAccessToken(): String? {
        val token =
            tokenPrefs.getAuthToken()
                ?: return tokenPrefs.getAuthToken()?.accessToken

        if (!token.isExpired()) {
            // A soon-expiring token is still usable, so this refresh is opportunistic: errors are
            // logged and the current token is returned.
            if (token.isExpiringSoon() && !refreshing.get()) {
                refreshMutex.withLock {
                    val currentToken = tokenPrefs.getAuthToken()
                    // Re-checked under the lock because another caller may have refreshed while
                    // this one waited; without it, the token would be refreshed twice.
                    if (currentToken != null && currentToken.isExpiringSoon() && !refreshing.get()) {
                        try {
                            refreshTokenInternal("expiring", currentToken)
                        } catch (e: Exception) {
                            // Kotlin coroutines use this same exception class, so rethrowing keeps
                            // cancellation working instead of logging it as a failed refresh.
                            if (e is CancellationException) {
                                throw e
                            }
                            l2_2.b(logger, "TokenRefreshWhileExpiring", e, 4)
                        }
                    }
                }
            }
            return tokenPrefs.getAuthToken()?.accessToken
        } else {
            // Every caller holding an expired token waits here; the first one refreshes and the
            // rest find a valid token on the re-check.
            refreshMutex.withLock {
                val currentToken = tokenPrefs.getAuthToken()
                if (currentToken != null && currentToken.isExpired()) {
                    // Unlike the expiring path, errors here other than 400/401 propagate to the
                    // caller.
                    // refreshTokenInternal itself: refreshToken would wait for the lock this caller holds.
                    refreshTokenInternal("expired", currentToken)
                }
            }

            return tokenPrefs.getAuthToken()?.accessToken
        }
    }

    fun refreshToken(
        exc: String?,
        reason: String,
    ) {
        refreshTokenBlock(exc, reason)
    }

    suspend fun refreshTokenInternal(
        reason: String,
        token: AuthToken?,
    ) {
        refreshing.set(true)
        (analytics as AnalyticsTracker).trackEventWithProperties(
            "TokenRefresh",
            mutableMapOf(
                "reason" to reason,
                "token" to token?.toDebugString(),
            ),
        )
        try {
            val authService = servicesFactory.invoke()
            authService.refreshToken()
        } catch (e: Exception) {
            l2_2.b(logger, "TokenRefresh", e, 4)
            // On 400 or 401, LogoutEvent is passed to a_2.L and the method returns normally, so
            // getAccessToken returns whatever storage then holds; other errors propagate after
            // logging.
            if (e is HttpException && (e.code() == 400 || e.code() == 401)) {
                a_2.L(LogoutEvent)
            } else {
                throw e
            }
        } finally {
            // Cleared in finally so that a failed refresh does not leave the expiring path
            // skipping refreshes.
            refreshing.set(false)
        }
    }
}
