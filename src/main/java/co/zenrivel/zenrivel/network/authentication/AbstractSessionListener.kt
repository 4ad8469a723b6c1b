package co.zenrivel.zenrivel.network.authentication

import config.AppSettings

/**
 * This [AuthCallback] is no-op implementation.
 * Useful to override just one method in the listener.
 */
abstract class AbstractSessionListener : AuthCallback {
    /**
     * This is final, so subclasses cannot handle session opening. The settings are ignored.
     */
    final override fun onResult(clusterConfig: AppSettings) {
        //no-op
    }

}
