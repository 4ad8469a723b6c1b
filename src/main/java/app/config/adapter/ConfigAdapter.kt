/*
 * ConfigAdapter implements many unrelated interfaces in one class, and its only state is the
 * integer kind fixed at construction. The primary constructor takes kind directly, and the two
 * secondary constructors set it to 6 and 7 after doing work whose results are discarded. zza is
 * the only member that reads kind, choosing which value to return. The Datadog-style overrides are
 * empty or return null. The other overrides build objects from their inputs: crash settings from
 * JSON with defaults, a pager page transform, and an SQLite open helper. The companion object
 * holds stateless helpers that classify throwables into error responses and give replacement text
 * for HTML tags.
 */
package app.config.adapter

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.view.View
import androidx.camera.camera2.internal.a0_2
import androidx.camera.camera2.internal.g_2
import androidx.camera.camera2.internal.l0_2
import androidx.camera.core.impl.j0_2
import androidx.camera.core.impl.utils.executor.j_2
import batch.BatchWriter
import co.zenrivel.zenrivel.components.exceptions.NoNetworkConnectionException
import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ObsErrorResponse
import com.amplitude.experiment.VariantSource
import com.amplitude.experiment.i_2
import com.amplitude.experiment.m_2
import com.datadog.android.core.internal.persistence.k_2
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.mlkit_vision_common.I3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.I6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.Z5
import com.google.android.gms.measurement.internal.B_2
import com.google.android.gms.measurement.internal.z_2
import com.google.firebase.crashlytics.internal.settings.c_2
import component.InstanceFactory
import app.models.DatabaseCallback
import html.HtmlTag
import json.JsonData
import options.ArrayOptions
import pager.PageAnimator
import reports.ReportFeatures
import sdk.SdkContext
import session.SessionSettings
import settings.SettingsContext
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import tracking.TrackingHost
import workaround.QuirkWorkaround
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException

/**
 * The branches in zza handle kind values 17 to 27 explicitly. Every other value, including the 6
 * and 7 set by the secondary constructors, falls to the else branch.
 */
class ConfigAdapter(@JvmField val kind: Int) : ArrayOptions,
    PageAnimator,
    OpenHelperFactory,
    InstanceFactory,
    k_2,
    com.datadog.android.log.internal.logger.b_2,
    com.datadog.android.rum.tracking.k_2,
    z_2,
    c_2 {

    /**
     * Sets kind to 6. The same variant.d value goes under both the "variant" key and the
     * experiment key, and config is never read.
     */
    constructor(config: i_2?, variant: m_2, source: VariantSource) : this(6) {
        // Exposure properties of the on-demand workshop video experiment; the maps are not kept
        val variantValue = variant.d
        mapOf(
            "key" to "workshop-on-demand-video",
            "variant" to variantValue,
            "source" to source.toString(),
        )
        mapOf("[Experiment] workshop-on-demand-video" to variantValue)
    }

    /**
     * Sets kind to 7 and reads only characteristics and quirks. control, executor and
     * scheduledExecutor are never read.
     */
    constructor(
        control: androidx.camera.camera2.internal.k_2?,
        characteristics: androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat,
        quirks: j0_2,
        executor: j_2?,
        scheduledExecutor: java.util.concurrent.ScheduledExecutorService?,
    ) : this(7) {
        // A missing hardware level yields null, so the safe call on the next line skips the
        // conversion instead of throwing.
        val hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?
        hardwareLevel?.toInt()
        QuirkWorkaround(quirks)
        I3_2.b(g_2(characteristics))
    }

    /**
     * The body is empty, so every log call is dropped along with its message, throwable,
     * attributes and tags.
     */
    override fun k(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: LinkedHashMap<String, Any?>?,
        tags: HashSet<String>?
    ) {

    }

    /**
     * @param datadogContext the current SDK state
     * @param writer the batch writer
     */
    override fun b(datadogContext: SdkContext, writer: BatchWriter?) {

    }

    /**
     * @param context is the current APP context
     */
    override fun a(context: Context?) {

    }

    /**
     * Empty body: neither featureScope nor context is used.
     */
    override fun e(featureScope: TrackingHost?, context: Context) {

    }

    /**
     * No persistence object is supplied, so callers always receive null.
     */
    override fun i(): com.datadog.android.core.internal.persistence.b_2? {
        return null
    }

    /**
     * Empty body: writes requested here, whether or not they come from a migration, have no
     * effect.
     */
    override fun c(
        writer: com.datadog.android.core.internal.persistence.c_2?,
        attributes: I6_2?,
        populatedFromMigration: Boolean
    ) {

    }

    /**
     * Ignores container and returns a new instance on every call.
     */
    override fun create(container: a0_2?): Any {
        return com.google.mlkit.common.sdkinternal.g_2()
    }

    /**
     * Reads the crash reporting settings from [json]. Without an `expires_at` value the settings
     * expire after `cache_duration` seconds from now.
     */
    override fun d(
        settingsContext: SettingsContext,
        json: JsonData
    ): com.google.firebase.crashlytics.internal.settings.a_2 {
        // The settings version is read with default 0, but the result is discarded.
        json.optInt(0, "settings_version")
        // Missing keys fall back to these defaults: 3600 seconds of cache, 10.0 uploads per
        // minute, a backoff base of 1.2 and a 60-second backoff step.
        val cacheDuration = json.optInt(3600, "cache_duration")
        val uploadRate = json.optDouble(10.0, "on_demand_upload_rate_per_minute")
        val backoffBase = json.optDouble(1.2, "on_demand_backoff_base")
        val backoffStep = json.optInt(60, "on_demand_backoff_step_duration_seconds")
        val values = json.values
        // When there is no session object, an empty JsonData is read instead, so the maximum falls
        // back to 8 and the result is SessionSettings(8, 5).
        val session = if (values.containsKey("session")) {
            val maxEvents = json.getObject("session").optInt(8, "max_custom_exception_events")
            SessionSettings(maxEvents, 5)
        } else {
            val maxEvents = JsonData().optInt(8, "max_custom_exception_events")
            SessionSettings(maxEvents, 5)
        }
        // Feature flags default to collecting reports and to not collecting ANRs or build ids.
        val features = json.getObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val reportFeatures = ReportFeatures(collectReports, collectAnrs, collectBuildIds)
        // Example: with no expires_at and cache_duration 3600, expiresAt is the current time plus
        // 3,600,000 ms. When expires_at is present, optLong's default of 0 applies only if its
        // value cannot be read as a long.
        val expiresAt = if (values.containsKey("expires_at")) {
            json.optLong(0L, "expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return com.google.firebase.crashlytics.internal.settings.a_2(
            expiresAt,
            session,
            reportFeatures,
            uploadRate,
            backoffBase,
            backoffStep
        )
    }

    /**
     * Scales, shifts and fades a page according to its offset from the centre of the pager.
     *
     * @param page The view to animate.
     * @param position The page's offset from the centre, in pages.
     */
    override fun transformPage(page: View, position: Float) {
        // Beyond one page the formulas keep going: at position ±2 the scale is 0 and alpha is 0.4.
        val parallaxFactor = 4.5f
        val loudness = 0.5f

        // Calculate scale: 1.0f at center, 0.5f one page away
        val scale = 1f + (loudness * if (position <= 0f) 1f else -1f) * position

        // Calculate alpha: 1.0f at center, 0.7f one page away
        val alpha = 1f + (loudness * 0.6f * if (position <= 0f) 1f else -1f) * position

        // Example for translation: with a width of 900 the shift is 200 pixels per page of offset.
        // A page at position 1 moves by −200 and one at −1 by +200, so both are pulled toward the
        // centre.
        with(page) {
            // Apply Scale
            scaleX = scale
            scaleY = scale

            // Apply Horizontal Parallax
            // We move the content by a fraction of the view's width to create depth vs viewport edges
            translationX = -(width / parallaxFactor) * position

            // Apply Alpha Fade
            this.alpha = alpha
        }
    }

    /**
     * Creates the [OpenHelper] for the database described by [configuration].
     */
    override fun createOpenHelper(configuration: l0_2): OpenHelper {
        // name may be null. e and c must already be a DatabaseCallback and a Context, or these
        // casts throw. a and b are passed through unchanged.
        val name = configuration.d as String?
        val callback = configuration.e as DatabaseCallback
        val context = configuration.c as Context
        return androidx.sqlite.db.framework.g_2(context, name, callback, configuration.a, configuration.b)
    }

    /**
     * Every branch except 24 first reads B_2.a. Each branch then calls get() on one object and
     * returns the result of b() from another, cast to Boolean in all cases except 17, which
     * returns an Int, and 20, which returns a Long.
     */
    override fun zza(): Any = when (kind) {
        // toInt keeps only the low 32 bits of the Long value.
        17 -> {
            B_2.a
            M2_2.c.get()
            (O2_2.o0.b() as Long).toInt()
        }
        18 -> {
            B_2.a
            U3_2.c.get()
            W3_2.c.b() as Boolean
        }
        19 -> {
            B_2.a
            C3_2.c.get()
            E3_2.a.b() as Boolean
        }
        20 -> {
            B_2.a
            M2_2.c.get()
            O2_2.a.b() as Long
        }
        21 -> {
            B_2.a
            C3_2.c.get()
            E3_2.g.b() as Boolean
        }
        22 -> {
            B_2.a
            C3_2.c.get()
            E3_2.b.b() as Boolean
        }
        23 -> {
            B_2.a
            C3_2.c.get()
            E3_2.e.b() as Boolean
        }
        24 -> {
            R3_2.c.b.get()
            T3_2.a.b() as Boolean
        }
        25 -> {
            B_2.a
            e3_2.c.b.get()
            g3_2.a.b() as Boolean
        }
        26 -> {
            B_2.a
            V2_2.c.b.get()
            X2_2.b.b() as Boolean
        }
        27 -> {
            B_2.a
            V2_2.c.b.get()
            X2_2.a.b() as Boolean
        }
        else -> {
            B_2.a
            S2_2.c.b.get()
            U2_2.b.b() as Boolean
        }
    }

    companion object {
        /**
         * Maps [throwable] to an [ErrorResponse2] whose type tells authorization failures,
         * network failures and other errors apart.
         *
         * @param throwable input throwable
         * @return [ErrorResponse2] that has `type` and `throwable` fields set
         */
        @JvmStatic
        fun toApiErrorResponse(throwable: Throwable): ErrorResponse2 {
            // A throwable with no cause gives false here. Otherwise the result depends on Z5.a
            // applied to the cause, whatever the outer exception type.
            val unauthorized = (throwable is HttpException && throwable.code() == 401) ||
                (throwable.cause?.let { Z5.a(it) } ?: false)

            // Authorization is checked first, so a network exception whose cause satisfies Z5.a
            // still maps to NOT_AUTHORIZED. SocketTimeoutException is listed separately because it
            // is not a SocketException subclass.
            return if (unauthorized) {
                ErrorResponse2(ObsErrorResponse.Type.NOT_AUTHORIZED, throwable)
            } else if (throwable is SSLException || throwable is SocketException || throwable is UnknownHostException || throwable is NoNetworkConnectionException || throwable is SocketTimeoutException) {
                ErrorResponse2(ObsErrorResponse.Type.NO_NETWORK, throwable)
            } else {
                ErrorResponse2(ObsErrorResponse.Type.UNKNOWN, throwable)
            }
        }

        /**
         * Creates a new [ErrorResponse2] instance with the same `type` and `throwable` fields.
         */
        @JvmStatic
        fun copyErrorResponse(errorResponse: ErrorResponse2): ErrorResponse2 {
            // The new response shares the same throwable reference as the original.
            return ErrorResponse2(type = errorResponse.type, throwable = errorResponse.throwable)
        }


        /**
         * Called when starting a tag element.
         *
         * @param element start tag element
         * @return String to use as a replacement for the start tag
         */
        @JvmStatic
        fun tagReplacementText(element: HtmlTag): String? {
            // An img with an empty or missing alt becomes the object replacement character U+FFFC.
            // Any tag other than br, img or iframe returns null.
            when (element.name) {
                "br" -> return "\n"
                "img" -> return (element.attributes()["alt"] as String?)?.takeIf { it.length != 0 } ?: "\uFFFC"
                "iframe" -> return "\u00A0"
            }
            return null
        }
    }

}
