/*
 * App is the process's Application and boots the app in onCreate, in a fixed order: it records the
 * context, checks the SDK level, sets up logging, fills the static holders and Koin, sends a
 * launch analytics event, starts WorkManager, then starts the database upgrade and the Rive
 * runtime. It also serves as Coil's singleton image loader factory and as WorkManager's
 * configuration provider. Background work runs on the RxJava io scheduler for WorkManager, and in
 * appScope for the database upgrade. onTerminate cancels that scope.
 */
package co.zenrivel.zenrivel

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import app.rive.runtime.kotlin.core.Rive
import co.zenrivel.zenrivel.analytics.events.MemberExperienceLaunched
import co.zenrivel.zenrivel.network.courier.CourierManager
import co.zenrivel.zenrivel.network.services.AuthenticationService
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.settings.SettingsActionsHolder
import co.zenrivel.zenrivel.shared.di.AppDependencies
import co.zenrivel.zenrivel.shared.di.initKoin
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ForwardingErrorLogger
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.CacheStrategy
import coil3.network.ConnectivityChecker
import coil3.network.NetworkFetcher
import coil3.network.okhttp.asNetworkClient
import coil3.request.allowHardware
import com.google.android.gms.internal.mlkit_vision_common.AnalyticsConsentListenerHolder
import com.google.android.gms.internal.mlkit_vision_common.ExperimentManagerHolder
import com.google.android.gms.internal.mlkit_vision_common.p2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.CourierManagerHolder
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppDependenciesHolder
import config.ConfigProvider
import config.ProductionConfig
import coroutines.AppCoroutines
import debug.debugPreferences
import app.delegates.DelegatingHandler
import svg.SvgDecoderFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import lifecyclelog.appLifecycleLogger
import logging.DebugLogTree
import logging.LogTrees
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import app.experiment.AnalyticsConsentSetter
import app.experiment.ExperimentManager
import channels.ChannelSubscriptionController
import analytics.Analytics2
import tracking.AnalyticsDeviceInfo
import tracking.AnalyticsSession
import analytics.AnalyticsTracker
import tracking.analyticsHelper
import tracking.configureAnalytics
import kotlin.system.exitProcess

/** The oldest Android version the app runs on (Android 8.0, API 26). */
const val minSupportedSdkVersion = Build.VERSION_CODES.O

class App :
    Application(),
    SingletonImageLoader.Factory,
    Configuration.Provider {
    // region Static description
    companion object {
        private val bootstrapLazy = lazy { BootstrapHelper.instance }

        /**
         * Assigned in onCreate, so reading it before onCreate runs throws
         * UninitializedPropertyAccessException; the internal setter keeps writes inside this
         * module.
         */
        lateinit var sharedInstance: ChannelSubscriptionController
            internal set
        /**
         * Set as the first step of onCreate, so every later step in onCreate and code it starts
         * can read it.
         */
        lateinit var appContext: Context
    }

    // endregion

    // Lazy error reporter, passed to the database upgrade task and read by the Coil and RxJava
    // error handlers
    val errorReporter = lazy { ErrorLogger() }

    // Application coroutine scope
    private val appScope: CoroutineScope = AppCoroutines.instance.createScope()

    /**
     * WorkManager configuration for the application.
     */
    override val workManagerConfiguration: Configuration =
        Configuration
            .Builder()
            .build()

    /**
     * The order matters: Analytics2.analytics is assigned before the launch event is tracked with
     * it, and the SDK check runs before any holder or service is created.
     */
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext

        // Enable WebView debugging when the debug preference is set
        WebView.setWebContentsDebuggingEnabled(debugPreferences.isWebViewDebuggingEnabled())

        // Observe app-wide lifecycle events
        appLifecycleLogger.startObserving()
        // Check Android version compatibility before proceeding with other initialization
        if (Build.VERSION.SDK_INT < minSupportedSdkVersion) {
            // Stops the process with status 100 on devices below API 26 (for example API 25), so
            // none of the setup below runs there.
            exitProcess(100)
        }

        // Plant a debug log tree outside production
        if (ConfigProvider.getConfig() !is ProductionConfig) {
            // Only non-production configs get the debug tree, so production builds plant nothing
            // here.
            LogTrees.plant(DebugLogTree())
        }
        p2_2.a = DelegatingHandler(this, 20)
        analyticsHelper.configureAnalytics()

        // Initialize core dependency injection and services
        AppDependenciesHolder.dependencies =
            AppDependencies(
                ForwardingErrorLogger(),
                lazy { ConfigProvider.getConfig() },
                lazy { UserRepository() },
                LogWrapper(),
            )
        // Runs after AppDependenciesHolder is filled, and gives Koin this Application as its
        // Android context.
        initKoin { androidContext(this@App) }

        ExperimentManagerHolder.manager = ExperimentManager(this)
        AnalyticsConsentListenerHolder.listener = AnalyticsConsentSetter(this)
        Analytics2.deviceInfo = AnalyticsDeviceInfo(this)
        Analytics2.analytics = AnalyticsTracker(analyticsHelper, AnalyticsSession.create())
        AuthenticationServiceHolder.service = AuthenticationService(this)
        CourierManagerHolder.manager = CourierManager(this)
        // Stored in the companion so other code can reach it as App.sharedInstance.
        sharedInstance = ChannelSubscriptionController(5)
        // Zendesk is configured only when Espresso is not available, so instrumented test runs
        // skip it.
        if (!AppUtils.isEspressoAvailable()) {
            SettingsActionsHolder.zendeskSetup.configureZendesk(this)
        }

        // Reads the notification permission state once per process start and sends it with
        // MemberExperienceLaunched through the tracker assigned above.
        NotificationManagerCompat
            .from(this)
            .areNotificationsEnabled()
            .let { enabled ->
                Analytics2.track(Analytics2.analytics, MemberExperienceLaunched(enabled))
            }

        // Initialize WorkManager on a background thread
        Schedulers
            .io()
            .scheduleDirect {
                // Runs on the RxJava io scheduler, so onCreate returns without waiting for
                // WorkManager to initialize, using the default configuration built above.
                WorkManager.initialize(this, workManagerConfiguration)
            }

        // Launched asynchronously, so Rive.init below does not wait for the migration.
        upgradeDatabase()

        // Initialize Rive animation runtime with application context
        Rive.init(AppGlobals.context())
    }

    // Perform database upgrades in the application scope
    private fun upgradeDatabase() {
        // errorReporter is first evaluated here, not when the App is constructed.
        appScope.launchWithDefaultHandler("DatabaseUpgradeTask", errorReporter.value) {
            // The job is started in appScope with the task name and errorReporter, so cancelling
            // appScope in onTerminate also ends it if it is still running.
            RoomDbMigrator.upgradeRoomDatabase()
        }
    }

    /**
     * Coil calls this to build its singleton loader; note the builder uses the App itself while
     * ConnectivityChecker uses the context Coil passes in.
     */
    override fun newImageLoader(context: Context): ImageLoader =
        ImageLoader
            .Builder(this)
            .apply {
                if (AppUtils.isEspressoAvailable()) {
                    // Hardware bitmaps are turned off only when Espresso is available; other runs
                    // keep Coil's default.
                    allowHardware(false)
                }
            }.components {
                // Lets the loader decode SVG images in addition to Coil's built-in decoders.
                add(SvgDecoderFactory())
                // Each call of the networkClient lambda builds a new OkHttpClient, so this fetcher
                // shares no client instance with other code, and it uses Coil's default HTTP cache
                // strategy.
                add(
                    NetworkFetcher.Factory(
                        networkClient = { OkHttpClient().asNetworkClient() },
                        cacheStrategy = { CacheStrategy.DEFAULT },
                        connectivityChecker = { ConnectivityChecker(context) },
                    ),
                )
            }.eventListener(CoilImageLoadFailureListener(this))
            .build()

    /**
     * Android does not call this on production devices, so there the scope usually ends only with
     * the process.
     */
    override fun onTerminate() {
        // Cancel all coroutines of the application scope
        appScope.cancel()
        super.onTerminate()
    }
}
