package analytics

import co.zenrivel.zenrivel.App
import config.AppSettings
import kotlin.concurrent.withLock

/**
 * Registers the Braze lifecycle callbacks when the cluster config provides both values,
 * and unregisters them and shuts Braze down when cancelled.
 */
class BrazeAuthCallback(val app: App) : co.zenrivel.zenrivel.network.authentication.AuthCallback {

    /**
     * Non-null only after onResult registered callbacks and before onCancelled clears them.
     */
    var brazeLifecycleCallbacks: com.braze.c_2? = null

    override fun onResult(clusterConfig: AppSettings) {
        clusterConfig.run {
            // Copied to locals so the null checks below smart-cast to String.
            val tenantId = tenantId
            val brazeEndpoint = brazeEndpoint
            fun initBraze(tenantId: String, endpoint: String) {
                brazeLifecycleCallbacks?.let { app.unregisterActivityLifecycleCallbacks(it) }
                brazeLifecycleCallbacks = com.braze.c_2().also {
                    app.registerActivityLifecycleCallbacks(it)
                }
            }

            // Both values must be non-null. Otherwise nothing is registered and the field keeps
            // its previous value.
            if (tenantId != null && brazeEndpoint != null) {
                initBraze(tenantId, brazeEndpoint)
            }
        }
    }

    override fun onCancelled() {
        // Unregisters before the shutdown calls below, so activity callbacks stop reaching the old
        // instance first.
        app.unregisterActivityLifecycleCallbacks(brazeLifecycleCallbacks)
        brazeLifecycleCallbacks = null

        com.braze.b_2.m.f(app).e(null)
        com.braze.b_2.m.b(app)
        com.braze.b_2.m.m(app)

        // clears a static reference of the SDK under its lock
        com.braze.b_2.r_3.withLock {
            com.braze.b_2.s = null
        }
    }
}
