/*
 * Returns many unrelated values through one function object: the constructor's kind picks which
 * branch of invoke runs, so each instance always produces the same sort of value. The values range
 * from app configuration and view-model factories to reflected SQLite methods, fragments and
 * drawable ids. Most branches build a new value on each call, while a few return shared holders
 * such as the analytics instance or the current cluster config. Callers cast the Any? result to
 * the type their kind yields.
 */
package config

import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.Build
import android.os.CancellationSignal
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.sqlite.db.framework.b_2
import app.debug.drawer.DebugDrawerState
import app.debug.drawer.DebugPreferences
import app.coaching.messages.SavedStateViewModel
import analytics.AnalyticsProvider
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.IxveTorFragmentV2
import co.zenrivel.zenrivel.analytics.CrashlyticsManager
import co.zenrivel.zenrivel.coaching.ai.AiCoachingFragment
import co.zenrivel.zenrivel.config.DebugEnvironment
import co.zenrivel.zenrivel.home.HomeFragment
import co.zenrivel.zenrivel.manage.ManageInsightsTabContainerFragment
import co.zenrivel.zenrivel.manage.plans.plan.PlanFragment
import co.zenrivel.zenrivel.network.ApiConfig
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import factory.InitializerFactoryBuilder
import java.lang.reflect.Method
import java.util.UUID
import okhttp3.OkHttpClient
import coil3.network.okhttp.asNetworkClient
import resources.ResourceInitializer

/**
 * Kinds 0 to 28 each have a branch; any other value falls to else.
 */
class ServiceFactory(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Picks the configuration for the current build and debug environment
                val isEspresso: Boolean = AppUtils.isEspressoAvailable()
                val config: Config
                // Under Espresso the stored cluster override is cleared first, so test runs use
                // LocalConfig without an alias left from a debug session.
                if (isEspresso) {
                    (ConfigProvider.configContainer.value.debugConfig as DebugConfig).setClusterOverride(null)
                    config = LocalConfig()
                } else if (AppUtils.isFlagEnabled()) {
                    val environment: DebugEnvironment =
                        (ConfigProvider.configContainer.value.debugConfig as DebugConfig).environment
                    // This when has no else, so a new DebugEnvironment entry will not compile
                    // until it is mapped here.
                    config = when (environment) {
                        DebugEnvironment.DEMO_US -> StagingConfig()
                        DebugEnvironment.PROD_US -> ProductionConfig()
                    }
                } else {
                    // Without Espresso or the flag, production is used whatever environment is
                    // stored.
                    config = ProductionConfig()
                }
                return config
            }

            1 -> return SavedStateViewModelFactory()

            2 -> {
                val builder = InitializerFactoryBuilder(4)
                val initializer = ResourceInitializer(1)
                builder.addInitializer(SavedStateViewModel::class, initializer)
                return builder.buildInitializers()
            }

            3 -> return AnalyticsProvider.analytics

            // A fresh random id is made on every call, so a caller needing a stable id must keep
            // its first result.
            4 -> return UUID.randomUUID().toString()
            5 -> return DebugPreferences()
            6 -> return DebugDrawerState()
            // This kind never returns a value; every call throws.
            7 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            8 -> return true
            9 -> {
                // Hidden SQLiteDatabase.getThreadSession(), looked up by reflection
                var method: Method? = null
                // Any failure, such as NoSuchMethodException or a refused setAccessible, is
                // swallowed and leaves null, so callers must handle a null Method.
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    // getDeclaredMethod finds non-public methods, but calling one needs
                    // setAccessible first.
                    declaredMethod.setAccessible(true)
                    method = declaredMethod
                } catch (ignored: Throwable) {
                }
                return method
            }

            10 -> {
                // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) of the thread session
                var method: Method? = null
                try {
                    // The Method held by the Lazy in b_2.e decides where to search:
                    // beginTransaction is looked up on its return type, so a null value or return
                    // type leaves the result null.
                    val value = (b_2.e as Lazy<*>).value as Method?
                    if (value != null) {
                        val returnType = value.getReturnType()
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (ignored: Throwable) {
                }
                return method
            }

            11 -> return ErrorLogger()
            12 -> return ServiceLocator.get().resolve()

            // Throws NullPointerException if no cluster config is set yet.
            13 -> return ApiConfig(ServiceHolder.instance.currentClusterConfig!!)

            14 -> {
                try {
                    // API 33 and above pass PackageInfoFlags.of(0); older versions pass 0 to the
                    // int overload.
                    val versionName = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) AppGlobals.context()
                        .packageManager.getPackageInfo(
                            AppGlobals.context()
                                .packageName, PackageManager.PackageInfoFlags.of(0)
                        ) else
                        AppGlobals.context()
                            .packageManager.getPackageInfo(
                                AppGlobals.context().packageName, 0
                            )).versionName
                    // A null versionName maps to the same fallback string as a missing package.
                    return versionName ?: "unavailable"
                } catch (
                    e:
                    PackageManager.NameNotFoundException
                ) {
                    // The lookup failure is logged at ERROR level under InitializationError before
                    // the fallback is returned.
                    AnalyticsProvider.logThrowable(
                        CrashlyticsManager.Level.ERROR,
                        "InitializationError",
                        null,
                        e
                    )
                    return "unavailable"
                }
            }

            15 -> {
                // Each call builds a separate OkHttpClient and wraps it as Coil's network client.
                val client = OkHttpClient()
                return client.asNetworkClient()
            }

            16 -> return coil3.network.CacheStrategy.DEFAULT
            // Same non-null assertion as kind 13, but the config is returned itself rather than
            // wrapped in ApiConfig.
            17 -> return ServiceHolder.instance.currentClusterConfig!!
            // This reads a different preferences file from DebugConfig's, and the result is false
            // when the key is absent.
            18 -> return AppGlobals.context().getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getBoolean("FORCE_NPS_ASSESSMENT", false)

            // Kinds 19 to 21 do nothing but return Unit.
            19 -> return Unit
            20 -> return Unit
            21 -> return Unit
            // Kinds 22 and 26 return drawable resource ids, while 23 to 25, 27 and 28 each build a
            // new fragment on every call.
            22 -> return R.drawable.ic_em_home_noline
            23 -> return HomeFragment()
            24 -> return PlanFragment()
            25 -> return ManageInsightsTabContainerFragment()
            26 -> return R.drawable.ic_em_home_fill
            27 -> return AiCoachingFragment()
            28 -> return IxveTorFragmentV2()
            else -> return 2131231045
        }
    }
}
