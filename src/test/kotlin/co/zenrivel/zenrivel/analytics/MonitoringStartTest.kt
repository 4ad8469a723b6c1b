package co.zenrivel.zenrivel.analytics

import analytics.MonitoringInitializer
import androidx.test.core.app.ApplicationProvider
import co.zenrivel.zenrivel.utils.AppUtils
import com.datadog.android.Datadog
import com.datadog.android.rum.GlobalRumMonitor
import io.opentracing.util.GlobalTracer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start on a user's install, which has no Espresso: App's start runs the monitoring start that the tests
 * otherwise skip, and Datadog comes up with session replay, RUM (with its JankStats) and tracing.
 */
@RunWith(RobolectricTestRunner::class)
class MonitoringStartTest {

    @Test
    fun monitoringStartsAsOnAUsersInstall() {
        // Nothing leaves this machine: Datadog's uploads and time sync are refused any host but this one.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkConnect(host: String, port: Int) {
                if (host != "127.0.0.1" && host != "localhost") throw SecurityException("no outside host here: $host")
            }
        })
        val espresso = AppUtils::class.java.getDeclaredField("espressoAvailable").apply { isAccessible = true }
        espresso.set(AppUtils, false)
        try {
            MonitoringInitializer(ApplicationProvider.getApplicationContext())
            assertTrue(Datadog.isInitialized() && GlobalRumMonitor.isRegistered() && GlobalTracer.isRegistered())
        } finally {
            Datadog.stopInstance()
            espresso.set(AppUtils, true)
        }
    }
}
