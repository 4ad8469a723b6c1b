/*
 * Holds an integer kind, set by each constructor, that picks among behaviours for the callback,
 * factory and migration interfaces the class implements; most interface methods return fixed
 * values or do nothing. The migration hook rewrites periodic work rows once a migration finishes.
 * The companion holds a deflate helper, string and file to path conversion, and bottom-sheet
 * dialog builders. The resource and defaults dialog builders turn their flag bits into arguments
 * and delegate to newDialog, which attaches InfoDialogArgs to a new sheet.
 */
package androidx.work.impl.model

import android.content.ContentValues
import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.camera.camera2.internal.a0_2
import androidx.work.impl.WorkDatabase_Impl
import app.debug.menu.InfoDialogArgs
import app.room.migration.MigrationCallback
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.AppExtensions
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.y3
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.measurement.internal.z_2
import com.google.android.material.snackbar.ContentViewCallback
import components.InstanceFactory
import gesture.GestureListener
import pathio.DataBuffer
import pathio.LoginDismissed
import sqlite.SqlDatabase
import touch.TouchCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.Deflater

class WorkSpecHelper :
    ContentViewCallback,
    InstanceFactory,
    androidx.customview.widget.d_2,
    MigrationCallback,
    coil.network.e_2,
    com.datadog.android.core.internal.persistence.file.c_2,
    com.datadog.android.webview.internal.c_2,
    z_2 {

    /** Selects which behaviour the shared implementations use. */
    @JvmField
    val kind: Int

    /**
     * Lets callers choose kind directly; only kind 2 changes create, and only kinds 17 to 26
     * change zza.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 9 matches no explicit case, so create and zza take their else branches.
     */
    constructor(context: Context) {
        kind = 9
        context.applicationContext
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
    }

    /**
     * Kind 3 also falls to the else branches of create and zza.
     */
    constructor(context: Context, callback: TouchCallback) {
        kind = 3
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, GestureListener(this))
    }

    override fun a(): Boolean {
        return true
    }

    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}

    override fun b(): File? {
        return null
    }

    override fun c(event: Any) {}

    override fun f(): List<File> {
        return emptyList()
    }

    override fun g(): File? {
        return null
    }

    /**
     * Kind 2 wraps whatever the container returns for the g_2 class key; every other kind wraps
     * the Context the container supplies. Both branches use !!, so a null container throws
     * NullPointerException.
     */
    override fun create(container: a0_2?): Any {
        return when (kind) {
            2 -> com.google.mlkit.common.sdkinternal.d_2(container!!.c(com.google.mlkit.common.sdkinternal.g_2::class.java))
            else -> com.google.mlkit.common.sdkinternal.i_2(container!!.a(Context::class.java) as Context)
        }
    }

    override fun shutdown() {}

    /**
     * The execSQL gives period_count 1 to periodic rows already enqueued, and the update then
     * stamps the current time on periodic rows never enqueued. The order matters: after the update
     * those rows have a nonzero last_enqueue_time, so running the statements the other way round
     * would also set their period_count to 1.
     */
    override fun onPostMigrate(db: SqlDatabase) {
        db.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
        val values = ContentValues(1)
        values.put("last_enqueue_time", System.currentTimeMillis())
        db.update("WorkSpec", 3, values, "last_enqueue_time = 0 AND interval_duration <> 0", arrayOf<Any>())
    }

    /**
     * Kinds 17, 18 and 20 return a Boolean; 23, 24 and 25 return a Long; 19, 21, 22, 26 and every
     * other kind return a Long narrowed to Int.
     */
    override fun zza(): Any {
        return when (kind) {
            17 -> {
                (w3_2.c.b.get() as x3_2) as y3
                y3.a.b() as Boolean
            }
            18 -> {
                U3_2.c.get() as W3_2
                W3_2.h.b() as Boolean
            }
            19 -> {
                M2_2.c.get() as O2_2
                (O2_2.j0.b() as Long).toInt()
            }
            20 -> {
                (h3_2.c.b.get() as i3_2) as j3_2
                j3_2.a.b() as Boolean
            }
            21 -> {
                M2_2.c.get() as O2_2
                (O2_2.p.b() as Long).toInt()
            }
            22 -> {
                M2_2.c.get() as O2_2
                (O2_2.H.b() as Long).toInt()
            }
            23 -> {
                M2_2.c.get() as O2_2
                O2_2.C.b() as Long
            }
            24 -> {
                M2_2.c.get() as O2_2
                O2_2.m0.b() as Long
            }
            25 -> {
                z3_2.c.get() as B3_2
                B3_2.b.b() as Long
            }
            26 -> {
                M2_2.c.get() as O2_2
                (O2_2.v.b() as Long).toInt()
            }
            else -> {
                M2_2.c.get() as O2_2
                (O2_2.g0.b() as Long).toInt()
            }
        }
    }

    companion object {
        /**
         * Deflates [input] into [output], retrying with a larger buffer until the
         * compressed data fits.
         */
        @JvmStatic
        fun compress(deflater: Deflater, input: ByteArray, output: ByteArrayOutputStream, flush: Int) {
            // In Deflater's flush constants 2 is SYNC_FLUSH and 3 is FULL_FLUSH. The first buffer
            // is the input size plus 6, 8 or 2, so a 100-byte input in mode 2 starts at 106.
            var buffer = if (flush != 2) {
                if (flush != 3) ByteArray(input.size + 2) else ByteArray(input.size + 8)
            } else {
                ByteArray(input.size + 6)
            }
            var multiplier = 1
            var size: Int
            var written: Int
            do {
                // Each attempt multiplies the previous size by the step count, so sizes grow
                // quickly: 106, 212, 636, 2544.
                size = buffer.size * multiplier
                buffer = ByteArray(size)
                // Resetting means every mode 2 attempt compresses the whole input again, so bytes
                // produced by earlier attempts are discarded, never merged.
                if (flush == 2) {
                    deflater.reset()
                }
                // Other modes feed the input once and keep draining the pending output.
                if (flush == 2 || multiplier == 1) {
                    deflater.setInput(input)
                    if (flush == 3) {
                        deflater.finish()
                    }
                }
                written = deflater.deflate(buffer, 0, size, flush)
                // In the other modes a completely filled buffer means output is still pending, so
                // that chunk is stored now. The loop stops at the first call that returns fewer
                // bytes than the buffer holds.
                if (flush != 2 && written >= size) {
                    output.write(buffer, 0, written)
                }
                multiplier++
            } while (written >= size)
            // Mode 2 writes only the bytes from the final attempt; other modes also wrote earlier chunks.
            output.write(buffer, 0, written)
        }

        @JvmStatic
        fun String.toPath(normalize: Boolean): LoginDismissed {
            // Encodes the string as UTF-8 into a new DataBuffer and passes it, with the normalize
            // flag, to the okio internal routine that builds the path.
            val buffer = DataBuffer()
            buffer.writeUtf8(this)
            return okio.internal.c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun File.toFilePath(): LoginDismissed {
            // Uses the path as the File holds it and never normalizes it.
            val path = toString()
            return path.toPath(false)
        }

        @JvmStatic
        fun newDialog(
            title: String,
            message: String,
            caption: String?,
            primaryButtonText: String,
            secondaryButtonText: String?,
            tertiaryButtonText: String?,
            pageName: PageName,
        ): GenericDialogBottomSheet {
            // Each call builds a new sheet, and withArgs attaches all seven values as its
            // arguments.
            val sheet = GenericDialogBottomSheet()
            AppExtensions.withArgs(
                sheet,
                InfoDialogArgs(title, message, caption, primaryButtonText, secondaryButtonText, tertiaryButtonText, pageName),
            )
            return sheet
        }

        @JvmStatic
        fun newDialogFromResources(
            factory: GenericDialogBottomSheet.FACTORY,
            context: Context,
            titleRes: Int,
            messageRes: Int,
            primaryButtonRes: Int,
            pageName: PageName,
            flags: Int,
        ): GenericDialogBottomSheet {
            // The tertiary button gets default text from a fixed resource unless bit 0x40 is set.
            // Bit 0x80 replaces pageName with GENERIC_DIALOG. For example, flags 0xC0 gives no
            // tertiary button and the generic page. Caption and secondary text are always null
            // here.
            var tertiaryButtonRes: Int? = 2132017498
            if (flags and 0x40 != 0) {
                tertiaryButtonRes = null
            }
            val resolvedPageName = if (flags and 0x80 != 0) PageName.GENERIC_DIALOG else pageName
            val title = context.getString(titleRes)
            val message = context.getString(messageRes)
            val primaryButtonText = context.getString(primaryButtonRes)
            return newDialog(
                title,
                message,
                null,
                primaryButtonText,
                null,
                if (tertiaryButtonRes != null) context.getString(tertiaryButtonRes) else null,
                resolvedPageName,
            )
        }

        @JvmStatic
        fun newDialogWithDefaults(
            title: String,
            message: String,
            caption: String?,
            primaryButtonText: String,
            secondaryButtonText: String?,
            tertiaryButtonText: String?,
            flags: Int,
        ): GenericDialogBottomSheet {
            // Bits 4, 0x10 and 0x20 drop the caption, secondary and tertiary text. Title, message
            // and primary text are always kept, and the page is always GENERIC_DIALOG. For
            // example, flags 0x14 clears the caption and secondary text but keeps the tertiary
            // text.
            return newDialog(
                title,
                message,
                if (flags and 4 != 0) null else caption,
                primaryButtonText,
                if (flags and 0x10 != 0) null else secondaryButtonText,
                if (flags and 0x20 != 0) null else tertiaryButtonText,
                PageName.GENERIC_DIALOG,
            )
        }
    }
}
