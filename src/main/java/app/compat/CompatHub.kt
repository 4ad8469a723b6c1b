/*
 * Bundles many unrelated interface implementations into one class whose `kind` field picks which
 * branch of zza runs. It also trims long stack traces and builds font typefaces through the shared
 * createTypeface helper. It stamps a creation time on stored artifact rows during a database
 * migration and reports non-fatal errors to Crashlytics. Most of the remaining callbacks are fixed
 * answers or no-ops, so only zza depends on the constructor value.
 */
package app.compat

import android.content.Context
import android.graphics.Typeface
import android.view.Window
import androidx.compose.ui.text.font.C_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.font.GenericFontFamily
import app.network.resource.NetworkSettledResourceContext
import app.network.resource.ResourceIdentifier
import androidx.sqlite.db.SupportSQLiteDatabase
import app.room.migration.MigrationCallback
import app.trace.TraceFilter
import co.zenrivel.zenrivel.analytics.CrashlyticsManager
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.D2_2
import com.google.android.gms.internal.measurement.F2_2
import com.google.android.gms.internal.measurement.J2_2
import com.google.android.gms.internal.measurement.L2_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.internal.mlkit_vision_common.U2_2
import com.google.android.gms.internal.mlkit_vision_common.j_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.I6_2
import com.google.android.gms.measurement.internal.B_2
import com.google.android.gms.measurement.internal.z_2
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.n_2
import java.io.File
import java.util.Collections
import java.util.Date
import naming.NameResolver
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import sdk.SdkCore
import tasks.TaskContinuation
import time.Clock

class CompatHub(val kind: Int) :
    ResourceIdentifier,
    Clock,
    C_2,
    NameResolver,
    TraceFilter,
    MigrationCallback,
    com.datadog.android.core.internal.metrics.d_2,
    com.datadog.android.rum.internal.instrumentation.gestures.c_2,
    com.google.android.gms.measurement.internal.f_2,
    z_2,
    TaskContinuation {

    // Reads the measurement flag selected by kind
    override fun zza(): Any {
        // Kinds 17 to 26 each have their own branch and any other value falls to the last one;
        // every branch except 20 first touches B_2.a, then the c holder, and the result is the
        // last expression, b() of the chosen flag.
        return when (kind) {
            17 -> {
                B_2.a
                J2_2.c.b.get()
                L2_2.a.b()
            }
            18 -> {
                B_2.a
                D2_2.c.b.get()
                F2_2.a.b()
            }
            19 -> {
                B_2.a
                X3_2.c.b.get()
                Z3_2.a.b()
            }
            20 -> {
                n3_2.c.b.get()
                p3_2.a.b()
            }
            21 -> {
                B_2.a
                M2_2.c.get()
                O2_2.Q.b()
            }
            22 -> {
                B_2.a
                M2_2.c.get()
                O2_2.y.b()
            }
            23 -> {
                B_2.a
                M2_2.c.get()
                O2_2.d0.b()
            }
            24 -> {
                B_2.a
                z3_2.c.get()
                B3_2.a.b()
            }
            25 -> {
                B_2.a
                M2_2.c.get()
                (O2_2.d.b() as Long).toInt()
            }
            26 -> {
                B_2.a
                M2_2.c.get()
                O2_2.B.b()
            }
            else -> {
                B_2.a
                M2_2.c.get()
                O2_2.c.b()
            }
        }
    }

    // Keeps the first and last 512 frames of an oversized stack trace
    override fun filter(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer come back as the same array instance, not a copy.
        if (stackTrace.size <= 1024) {
            return stackTrace
        }

        val newStackTrace = arrayOfNulls<StackTraceElement>(1024)
        // For a 2000-frame trace this copies frames 0 to 511, then frames 1488 to 1999 into slots
        // 512 to 1023, dropping the middle 976.
        System.arraycopy(stackTrace, 0, newStackTrace, 0, 512)
        System.arraycopy(stackTrace, stackTrace.size - 512, newStackTrace, 512, 512)

        // Both copies together fill all 1024 slots, so no null entries remain when the array is
        // cast.
        return newStackTrace as Array<StackTraceElement>
    }

    override fun d(
        window: Window?,
        context: Context,
        sdkCore: SdkCore,
    ) {
        // No op
    }

    override fun c(
        batchFile: File,
        batchData: I6_2?,
        batchMetadata: Int,
    ) {
        // No op
    }

    override fun f(
        batchFile: File,
        batchMetrics: com.datadog.android.core.internal.metrics.a_2?,
    ) {
        // No op
    }

    /**
     * Always reports that the resource is outside the threshold.
     */
    override fun isWithinThreshold(context: NetworkSettledResourceContext): Boolean = false

    /**
     * Never resolves a name, whatever the inputs.
     */
    override fun resolveName(name: String?, alias: String?): String? = null

    /**
     * Passes the generic family's name as the font name, so the result is built with
     * Typeface.create on that name.
     */
    override fun k(context: GenericFontFamily, textStyle: v_2, i: Int): Typeface? =
        createTypeface(context.name, textStyle, i)

    /**
     * Passes a null font name, so the family is Typeface.DEFAULT, and the first parameter becomes
     * the style flag i.
     */
    override fun n(fontLoadingStrategy: Int, fontSynthesis: v_2): Typeface? =
        createTypeface(null, fontSynthesis, fontLoadingStrategy)

    /**
     * Ignores the incoming value and returns the result of j_2.e(true) every time.
     */
    override fun then(o: Any?): Task<*> = j_2.e(true)

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun migrateDatabase(db: SupportSQLiteDatabase) {
        val now = Date()
        // ISODateTimeFormat.dateTime gives a full timestamp with milliseconds and zone offset,
        // taken in the default time zone because DateTime is built without one.
        val formattedNowMillis = ISODateTimeFormat.dateTime().print(DateTime(now))
        // Every row with a non-null artifactViewData_id gets the same timestamp, and rows whose id
        // is null are left unchanged.
        db.execSQL("UPDATE IxveTorArtifactEntity SET artifactViewData_createdAt=\"$formattedNowMillis\" WHERE artifactViewData_id IS NOT NULL")
    }

    // Records a non-fatal exception whose single stack frame carries the message
    fun logError(level: CrashlyticsManager.Level, message: String, details: String?, reason: Throwable?) {
        // A null details argument becomes the text "null", so level E, message "x" and no details
        // give "E x null".
        val fullMessage = level.toString() + " " + message + " " + details
        val t: Throwable = Exception(fullMessage, reason)
        t.setStackTrace(arrayOf(StackTraceElement(message, "error", message, 1)))
        val crashlytics = U2_2.b()
        val map = Collections.EMPTY_MAP
        val core: n_2 = crashlytics.core
        // Hands the exception, together with the Crashlytics core, to core.o.a.a through a c_2
        // wrapper.
        core.o.a.a(androidx.work.impl.utils.c_2(core, t))
    }

    companion object {
        // Style 1 means italic; the plain default style maps straight to Typeface.DEFAULT
        @JvmStatic
        fun createTypeface(fontName: String?, textStyle: v_2?, i: Int): Typeface? {
            // The shortcut needs all three: flag 0, the Normal style and no font name.
            if (i == 0 && textStyle == v_2.Normal && (fontName == null || fontName.isEmpty())) {
                return Typeface.DEFAULT
            }
            // A named family is looked up at NORMAL style, and its weight and italic flag are set
            // by the next call.
            val family = if (fontName == null) Typeface.DEFAULT else Typeface.create(fontName, Typeface.NORMAL)
            // textStyle must be non-null, since null never matches the shortcut and throws here.
            // textStyle.weight is the weight, which Typeface.create requires to be 1 to 1000.
            return Typeface.create(
                family,
                textStyle!!.weight, i == 1
            )
        }
    }
}
