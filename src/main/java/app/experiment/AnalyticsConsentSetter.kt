/*
 * Sets whether Firebase Analytics collects data from the auth result's isRemoteConfigEnabled flag,
 * and turns collection on whenever the auth step is cancelled instead.
 */
package app.experiment

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.network.authentication.AuthCallback
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppSettings

class AnalyticsConsentSetter(private val app: App) : AuthCallback {
    override fun onResult(clusterConfig: AppSettings) {
        val analytics = FirebaseAnalytics.getInstance(app)
        analytics.setAnalyticsCollectionEnabled(clusterConfig.isRemoteConfigEnabled)
    }

    override fun onCancelled() {
        val analytics = FirebaseAnalytics.getInstance(app)
        analytics.setAnalyticsCollectionEnabled(true)
    }
}
