package app.experiment

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.network.authentication.AuthCallback
import com.google.android.gms.internal.measurement.W_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppSettings

class AnalyticsConsentSetter(private val app: App) : AuthCallback {
    /**
     * The flag follows isRemoteConfigEnabled from the settings.
     */
    override fun onResult(clusterConfig: AppSettings) {
        val analytics = FirebaseAnalytics.getInstance(app)
        val enabled = clusterConfig.isRemoteConfigEnabled
        val measurement: j0_2 = analytics.a
        measurement.b(W_2(measurement, enabled, 1))
    }

    /**
     * On cancellation the same call always passes true, whatever the last settings said.
     */
    override fun onCancelled() {
        val analytics = FirebaseAnalytics.getInstance(app)
        val measurement: j0_2 = analytics.a
        measurement.b(W_2(measurement, true, 1))
    }
}
