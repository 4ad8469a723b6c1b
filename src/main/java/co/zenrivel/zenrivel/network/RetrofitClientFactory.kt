/*
 * Builds three Retrofit instances against the cluster's host, each on its own OkHttp client; only
 * retrofit and plainRetrofit add OAuthInterceptor. createInterceptors yields the shared chain, and
 * createClient appends OAuth to it. buildClient applies timeouts, interceptors and the event
 * listener factory before the caller's block. Each build calls createInterceptors again, so every
 * client gets fresh interceptor instances and its own listener factory.
 */
package co.zenrivel.zenrivel.network

import android.content.Context
import adapters.AppCallAdapterFactory
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.utils.AppUtils
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.e_2
import com.datadog.android.trace.TracingHeaderType
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import com.google.android.gms.internal.mlkit_vision_face.e0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import config.AppSettings
import config.ConfigProvider
import config.EnvironmentConfig
import converters.BaseConverterFactory
import app.debug.drawer.DebugPreferences
import debug.DebugTools
import json.JsonConverterProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serialization.ConverterProvider
import serialization.KotlinSerializationConverterProvider
import java.util.concurrent.TimeUnit

class RetrofitClientFactory(val clusterConfig: AppSettings) {
    val retrofit: Retrofit
    val plainRetrofit: Retrofit
    val tracedRetrofit: Retrofit

    init {
        val config: EnvironmentConfig = ConfigProvider.getConfig()

        // retrofit and plainRetrofit both get the shared interceptors followed by OAuthInterceptor;
        // plainRetrofit follows no redirects, so its callers read 3xx responses themselves.
        val client: OkHttpClient =
            createClient(config) {
            }
        retrofit = createRetrofit(client)

        val plainClient: OkHttpClient =
            createClient(config) {
                ActivityMapper(26)(this)
            }
        plainRetrofit = createRetrofit(plainClient)

        // The traced client gets the shared interceptors without OAuthInterceptor.
        val builder =
            buildClient(
                config,
                {
                },
                DatadogEventListener.Factory(),
                createInterceptors(),
            )
        tracedRetrofit = createRetrofit(builder)
    }

    /**
     * Called three times per factory; the provider is chosen only while e0_2.a is null, so
     * changing KOTLIN_SERIALIZATION_KEY afterwards does not switch converters for later clients.
     */
    fun createRetrofit(client: OkHttpClient): Retrofit {
        // The converter provider is chosen once and cached
        var converterProvider: ConverterProvider? = e0_2.a
        if (converterProvider == null) {
            converterProvider =
                if (AppGlobals.context()
                        .getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        .getBoolean("KOTLIN_SERIALIZATION_KEY", false)
                ) {
                    KotlinSerializationConverterProvider()
                } else {
                    JsonConverterProvider()
                }
            e0_2.a = converterProvider
        }

        // Retrofit tries converter factories in the order added, so BaseConverterFactory gets
        // first refusal. baseUrl throws if the host is not a valid HTTP URL or its path lacks a
        // trailing slash.
        return Retrofit.Builder()
            .baseUrl(clusterConfig.host)
            .addConverterFactory(BaseConverterFactory(0))
            .addConverterFactory(converterProvider.converterFactory())
            .addCallAdapterFactory(AppCallAdapterFactory(0))
            .client(client)
            .build()
    }

    companion object {
        /**
         * The OAuth interceptor is appended after the shared list, so it runs innermost, after
         * NetworkConnectivityInterceptor and HeaderInterceptor.
         */
        fun createClient(
            config: EnvironmentConfig,
            block: (OkHttpClient.Builder).() -> Unit,
        ): OkHttpClient {
            val eventsListenerFactory = DatadogEventListener.Factory()
            val interceptorClient: OkHttpClient =
                buildClient(
                    config,
                    block,
                    eventsListenerFactory,
                    createInterceptors()
                        .plus(N2_2.d(OAuthInterceptor()) as Collection<Interceptor>),
                )
            return interceptorClient
        }

        /**
         * block runs last, so anything it sets, such as timeouts or extra interceptors, overrides
         * or follows what is configured here.
         */
        fun buildClient(
            config: EnvironmentConfig,
            block: (OkHttpClient.Builder).() -> Unit,
            eventListenerFactory: DatadogEventListener.Factory,
            interceptors: List<Interceptor>,
        ): OkHttpClient {
            val builder = OkHttpClient.Builder()
            // Each of the three timeouts is 30 seconds, passed as 30000 milliseconds.
            builder.connectTimeout(TimeUnit.SECONDS.toMillis(30L), TimeUnit.MILLISECONDS)
            builder.writeTimeout(TimeUnit.SECONDS.toMillis(30L), TimeUnit.MILLISECONDS)
            builder.readTimeout(TimeUnit.SECONDS.toMillis(30L), TimeUnit.MILLISECONDS)
            // These are application interceptors, which OkHttp runs in list order: the first one
            // wraps all later ones and sees the final response.
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.eventListenerFactory(eventListenerFactory)
            DebugTools.configurator
            block(builder)
            return builder.build()
        }

        /**
         * Each tracked host is mapped to both the DATADOG and TRACECONTEXT header types, so two
         * hosts give a two-entry map. The list is fetched and mapped separately for each of the
         * two Datadog interceptors.
         */
        fun createInterceptors(): List<Interceptor> {
            val loggingInterceptor = NetworkLoggingInterceptor()
            val hosts =
                ConfigProvider.getInstance()
                    .getTrackedHosts()
                    .associateWith { setOf(TracingHeaderType.DATADOG, TracingHeaderType.TRACECONTEXT) }
            val datadogBuilder = com.datadog.android.okhttp.d_2(hosts)
            val datadogInterceptor =
                e_2(
                    hosts,
                    datadogBuilder.a,
                    com.datadog.android.rum.tracking.b_2(3),
                    datadogBuilder.b,
                    datadogBuilder.d,
                    datadogBuilder.e,
                    datadogBuilder.c,
                )
            val tracingHosts =
                ConfigProvider.getInstance()
                    .getTrackedHosts()
                    .associateWith { setOf(TracingHeaderType.DATADOG, TracingHeaderType.TRACECONTEXT) }
            val tracingBuilder = com.datadog.android.okhttp.d_2(tracingHosts)
            val tracingInterceptor =
                com.datadog.android.okhttp.trace.d_2(
                    tracingHosts,
                    tracingBuilder.a,
                    null,
                    tracingBuilder.b,
                    tracingBuilder.d,
                    tracingBuilder.e,
                    tracingBuilder.c,
                )
            // listOfNotNull drops the null entries, leaving five interceptors, or six when
            // AppUtils.isFlagEnabled() adds DebugPreferences.instance. OAuth in createClient
            // brings that to six or seven. Logging comes first, so its timing covers the rest, and
            // offline requests are stopped before HeaderInterceptor and OAuth see them.
            return listOfNotNull(
                loggingInterceptor,
                datadogInterceptor,
                tracingInterceptor,
                NetworkConnectivityInterceptor(),
                HeaderInterceptor(),
                if (AppUtils.isFlagEnabled()) {
                    DebugPreferences.instance
                } else {
                    null
                },
                null,
            )
        }
    }
}
