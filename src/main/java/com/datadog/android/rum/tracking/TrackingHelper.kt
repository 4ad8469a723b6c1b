/*
 * Collects unrelated helpers behind one class whose integer `kind` decides how equals, hashCode
 * and zza behave. The static helpers wrap a callback, create a MediaCodec inside a trace section,
 * open HTTP GET connections, delete text around a collapsed cursor, run a call that logs and
 * swallows exceptions, and read a monotonic clock in microseconds. The instance methods resolve a
 * redirect from its Location header without following it, configure and start a codec and release
 * it if any step throws, serialize UUIDs, and return the typed value of the flag chosen by `kind`.
 * The only shared state is the companion's nullable `instance`.
 */
package com.datadog.android.rum.tracking

import B0.E_2
import Q0.y_2
import Y0.o_2
import android.app.Fragment
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Trace
import android.text.Editable
import android.text.Selection
import android.view.Surface
import androidx.camera.camera2.internal.a0_2
import app.dispatch3.A_2
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.deeplink.SendGridResolutionException
import com.datadog.android.api.InternalLogger
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.internal.mlkit_vision_common.Q3_2
import com.google.android.gms.measurement.internal.B_2
import com.google.android.gms.measurement.internal.z_2
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * One object serves several interfaces at once. Most overrides are no-ops or fixed answers, so
 * `kind` is the only field that changes what an instance does.
 */
@Suppress("TooGenericExceptionCaught")
class TrackingHelper(@JvmField val kind: Int) : h_2<Fragment>, R7.f_2, Y0.l_2, androidx.profileinstaller.b_2,
    com.datadog.android.core.internal.system.h_2, com.datadog.android.core.persistence.b_2<UUID>, z_2 {

    companion object {
        /**
         * Nothing in this class reads or writes this field, so whoever sets it owns its lifetime.
         */
        @JvmField
        var instance: TrackingHelper? = null

        @JvmStatic
        fun requestWithCallback(braze: com.braze.b_2, callback: ua.k_2) {
            // The callback reaches `braze` only through the A_2 wrapper, never directly.
            val callbackAdapter = A_2(callback)
            braze.i(callbackAdapter)
        }

        @Throws(IOException::class)
        @JvmStatic
        fun createCodec(configuration: a0_2): MediaCodec {
            // The cast throws ClassCastException when `configuration.c` is not an o_2. The codec
            // name comes from that object's `a`.
            val codecName = (configuration.c as o_2).a
            // Naming the section after the codec makes each creation show up separately in a
            // trace.
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(address: String): R4.a_2 {
            // A malformed address throws MalformedURLException, which is an IOException and so
            // matches the declared throws. A non-HTTP scheme fails the cast below.
            val url = URL(address)
            val connection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
            }
            // connect() opens the connection, but no response is read here. The caller gets the
            // connected object wrapped in R4.a_2.
            connection.connect()
            return R4.a_2(connection)
        }

        @JvmStatic
        fun deleteSurroundingText(
            text: C0.c_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inComposing: Boolean
        ): Boolean {
            // A null editable or a negative length returns false and leaves the text unchanged.
            if (editable == null || beforeLength < 0 || afterLength < 0) return false

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled. A range selection, or no selection (-1), falls
            // through to return false.
            if ((selectionStart != -1) && (selectionEnd != -1) && (selectionStart == selectionEnd)) {
                var left: Int
                var right: Int
                // When composing, the lengths count code points, so a surrogate pair counts as
                // one. Otherwise they count chars and are clamped to the text.
                if (inComposing) {
                    // Walk back beforeLength code points from the cursor
                    var leftTemp = selectionStart
                    var remainingChars = beforeLength.coerceAtLeast(0)

                    val textLength = editable.length
                    left = -1
                    // If the cursor lies past the text, `left` stays -1 and the whole call returns
                    // false.
                    if (leftTemp >= 0 && textLength >= leftTemp && remainingChars >= 0) {
                        var needSurrogate = false
                        run {
                            while (true) {
                                if (remainingChars == 0) {
                                    left = leftTemp
                                    return@run
                                }
                                // Running out of text before the count is used up still deletes to
                                // the start, unless the walk stopped between the two halves of a
                                // pair. Example: in a, high, low, b with the cursor at 3 and
                                // beforeLength 1, index 2 is a low surrogate and sets
                                // needSurrogate. Index 1 is high, so the count reaches 0 and
                                // `left` becomes 1, which removes both halves.
                                if (--leftTemp < 0) {
                                    // reached the start of the text
                                    left = if (needSurrogate) -1 else 0
                                    return@run
                                }
                                val c = editable[leftTemp]
                                if (needSurrogate) {
                                    // a low surrogate must be preceded by a high surrogate
                                    if (!Character.isHighSurrogate(c)) return@run
                                    --remainingChars
                                    needSurrogate = false
                                } else if (!Character.isSurrogate(c)) {
                                    --remainingChars
                                } else if (Character.isHighSurrogate(c)) {
                                    // unpaired high surrogate
                                    return@run
                                } else {
                                    needSurrogate = true
                                }
                            }
                        }
                    }

                    // Walk forward afterLength code points from the cursor
                    leftTemp = selectionEnd
                    remainingChars = afterLength.coerceAtLeast(0)

                    val totalLength = editable.length
                    right = -1
                    if (leftTemp >= 0 && totalLength >= leftTemp && remainingChars >= 0) {
                        var needSurrogate = false
                        run {
                            while (true) {
                                if (remainingChars == 0) {
                                    right = leftTemp
                                    return@run
                                }
                                // Stops at the end of the text unless it is halfway through a
                                // pair, in which case `right` stays -1.
                                if (leftTemp >= totalLength) {
                                    // reached the end of the text
                                    right = if (needSurrogate) -1 else totalLength
                                    return@run
                                }
                                val c = editable[leftTemp]
                                if (needSurrogate) {
                                    // a high surrogate must be followed by a low surrogate
                                    if (!Character.isLowSurrogate(c)) return@run
                                    --remainingChars
                                    ++leftTemp
                                    needSurrogate = false
                                } else if (!Character.isSurrogate(c)) {
                                    --remainingChars
                                    ++leftTemp
                                } else if (Character.isLowSurrogate(c)) {
                                    // unpaired low surrogate
                                    return@run
                                } else {
                                    ++leftTemp
                                    needSurrogate = true
                                }
                            }
                        }
                    }

                    // Any unpaired surrogate on either side aborts the edit with nothing deleted.
                    if (left == -1 || right == -1) {
                        return false
                    }
                } else {
                    // Example: with the cursor at 2, beforeLength 5 and afterLength 1, the range
                    // is [0, 3], clamped to the text length.
                    left = (selectionStart - beforeLength).coerceAtLeast(0)
                    right = (selectionEnd + afterLength).coerceAtMost(editable.length)
                }
                // Only E_2 spans overlapping the range count. When none are found the method
                // returns false and deletes nothing, even if the range is valid.
                val spans = editable.getSpans(left, right, E_2::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        // widen the range so that every touched span is removed entirely
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // Example: the range [4, 6] meeting a span at [2, 8] becomes [2, 8].
                        left = left.coerceAtMost(spanStart)
                        right = right.coerceAtLeast(spanEnd)
                    }

                    // Clamping again keeps the widened range inside the text before delete() is
                    // called.
                    left = left.coerceAtLeast(0)
                    right = right.coerceAtMost(editable.length)

                    // The deletion is bracketed by begin/end batch calls on `text`, so it is
                    // reported as one edit.
                    text.beginBatchEdit()
                    editable.delete(left, right)
                    text.endBatchEdit()

                    return true
                }
            }

            return false
        }

        @JvmStatic
        fun safeCall(call: ua.a_2): Any? {
            // Every failure is logged through this logger at WARN level to the maintainer target.
            val logger: com.datadog.android.core.internal.logger.c_2 = q5.a_2.b
            val level = InternalLogger.Level.WARN
            val target = InternalLogger.Target.MAINTAINER
            return try {
                call.invoke()
            } catch (e: Exception) {
                // Any Exception is logged with its stack and turned into null, so callers cannot
                // tell a failure from a call that returned null. Errors are not caught.
                Q3_2.b(logger, level, target, { "operation failed for bitmap pool" }, e, false, 48)
                null
            }
        }

        @JvmStatic
        fun nanoTimeMicros(): Long {
            // nanoTime has no fixed origin, so the result is only useful for measuring durations.
            // The conversion truncates toward zero.
            return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        }
    }

    /**
     * Fixes `kind` at 28, which falls into the default branches of equals, hashCode and zza.
     */
    constructor(source: com.google.common.flogger.backend.f_2) : this(28) {

        val validTags = HashMap<Any?, Any?>()
        val validValues = HashMap<Any?, Any?>()
        validTags.putAll(source.a)
        validValues.putAll(source.b)
    }

    override fun l(component: Fragment) {
    }

    override fun accept(component: Fragment) {
    }

    override fun a(context: Context) {

    }

    fun resolveRedirect(deepLinkUri: DeepLinkUri): DeepLinkUri {
        var connection: HttpURLConnection? = null
        try {
            val url = URL(deepLinkUri.uriString)
            connection = url.openConnection() as HttpURLConnection
            // Turning off automatic redirects keeps the 3xx response, so its Location header can
            // be read. getHeaderField performs the request implicitly.
            connection.instanceFollowRedirects = false

            // the redirect target is read from the `Location` header
            return connection.getHeaderField("Location")?.let { location ->
                DeepLinkUri(location)
            } ?: throw SendGridResolutionException("Location header not found trying to resolve $deepLinkUri")
        } catch (e: Exception) {
            // The catch covers the whole try, so the missing-header exception thrown above also
            // lands here. It leaves as the cause of an "Unexpected error" exception. The finally
            // block disconnects on every path.
            throw SendGridResolutionException("Unexpected error resolving $deepLinkUri", e)
        } finally {
            connection?.disconnect()
        }
    }

    override fun b(level: Int, component: Serializable?) {
        // Only levels 6 to 8 are examined, and there `component` must be a Throwable or null,
        // otherwise the cast throws. Other levels are ignored.
        when (level) {
            in 6..8 -> {
                val throwable: Throwable? = component as Throwable?

            }
        }
    }

    @Throws(IOException::class)
    override fun c(configuration: a0_2): Y0.m_2 {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.f as Surface?
            val flags = if (surface == null && (configuration.c as o_2).h && y_2.a >= 35) 8 else 0
            codec.configure(configuration.d as MediaFormat?, surface, configuration.g as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The running codec is handed to the result together with `configuration.h`.
            return androidx.work.impl.model.c_2(codec, configuration.h as androidx.work.impl.model.m_2?)
        } catch (e: IOException) {
            // Releasing before rethrowing keeps a codec that failed to configure or start from
            // staying allocated. A failure inside createCodec leaves `codec` null, so there is
            // nothing to release.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun d(): com.datadog.android.core.internal.system.g_2 {
        return com.datadog.android.core.internal.system.g_2()
    }

    override fun serialize(model: UUID): String {
        // Produces the standard 36-character hyphenated form of the UUID.
        val s = model.toString()
        return s
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // With kind 0, this object equals any TrackingHelper, whatever that object's kind. The
            // constant class hash below keeps hashCode consistent with this.
            0 -> this === other || TrackingHelper::class.java == other?.javaClass
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> TrackingHelper::class.java.hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Each branch fetches a holder, then reads one stored value through b() and casts it. Some
     * Long values are narrowed with toInt(), which truncates beyond the Int range. A cast throws
     * if the stored type differs. Every kind other than 17 to 26, including 28, takes the else
     * branch.
     */
    override fun zza(): Any? {
        // B_2.a is read in most branches so that its class is initialised first
        return when (kind) {
            17 -> {
                B_2.a
                d4_2.c.b.get() as e4 as f4_2
                f4_2.a.b() as Boolean
            }
            18 -> {
                B_2.a
                U3_2.c.get() as W3_2
                W3_2.f.b() as Boolean
            }
            19 -> {
                B_2.a
                C3_2.c.get() as E3_2
                E3_2.d.b() as Boolean
            }
            20 -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.i0.b() as Long).toInt()
            }
            21 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.l.b() as String?
            }
            22 -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.L.b() as Long).toInt()
            }
            23 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.x.b() as Long
            }
            24 -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.m.b() as Long).toInt()
            }
            25 -> {
                B_2.a
                z3_2.c.get() as B3_2
                B3_2.c.b() as Double
            }
            26 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.Z.b() as String?
            }
            else -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.T.b() as Long).toInt()
            }
        }
    }

    override fun n(container: a0_2): Any {
        // The cast throws if the container returns another type. Whatever the lookup returns, the
        // result is a fresh b_2 built with 0.
        container.a(com.google.mlkit.common.sdkinternal.a_2::class.java) as com.google.mlkit.common.sdkinternal.a_2
        return com.google.mlkit.common.sdkinternal.b_2(0)
    }
}
