package co.zenrivel.zenrivel.network

import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

internal fun TokenRefresher.refreshTokenBlock(
    previousRequestAccessToken: String?,
    reason: String,
) {
    try {
        // Blocks the calling thread until the refresh finishes. Under refreshMutex, as getAccessToken's refreshes, so
        // callers refused at once wait for the first refresh and then find their token replaced.
        runBlocking {
            refreshMutex.withLock {
                val authToken = tokenPrefs.getAuthToken()
                // Skips the refresh when another caller has already replaced the token that failed.
                if (previousRequestAccessToken == null || previousRequestAccessToken == authToken?.accessToken) {
                    refreshTokenInternal(reason, authToken)
                }
            }
        }
    } catch (t: Exception) {
        // anything but an IOException is rethrown as its cause, if it has one
        val exception = if (t !is IOException) t.cause ?: t else t
        throw exception
    }
}
