/*
 * Adapts one object to many unrelated callback interfaces, with the integer kind set at
 * construction deciding what the single value field holds and which branch the kind-dependent
 * overrides take. Every method casts value to the type it expects, so an instance must be built
 * with the payload its callers' methods need, or the cast throws ClassCastException. Description
 * building runs through describe, which creates a StringBuilder-backed instance, lets an object
 * append itself via appendValue and the append helpers, then reads the text back with toString.
 * Retrofit callbacks resume a cancellable continuation, and k, r and clear keep a per-thread
 * string map that is stored, read and dropped as copies.
 */
package co.zenrivel.zenrivel.utils.data

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import co.zenrivel.zenrivel.analytics.events.PushNotificationPermissionRequested
import co.zenrivel.zenrivel.videochat.webview.VideoChatWebFragment
import co.zenrivel.zenrivel.views.widgets.dialogs.NotificationPermissionBottomSheet
import com.datadog.android.api.context.DeviceType
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.tasks.Task
import com.segment.analytics.Analytics.LogLevel
import java.io.IOException
import java.lang.reflect.Array
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import retrofit2.HttpException
import retrofit2.K_2
import analytics.Analytics2

/**
 * One class behind several small callbacks and adapters; [kind] selects which
 * behaviour the shared methods take and what [value] holds.
 */
class TypedDelegate : ga.g_2<Any?>, ga.i_2<List<Any?>, List<Any?>>,
    com.datadog.android.core.internal.system.a_2,
    com.google.android.gms.tasks.SuccessContinuation<com.google.firebase.crashlytics.internal.settings.a_2, Void>, v3.PermissionCallback, hb.b_2,
    io.ktor.client.plugins.logging.c_2, Ob.b_2, retrofit2.f_2<Any?>, w4.g_2 {
    /**
     * Selects the branch in the constructor, toString, accept, a, n and s; the remaining methods
     * ignore it and depend only on what value holds.
     */
    val kind: Int
    /**
     * Payload whose type depends on the constructor used; each method casts it, so a mismatched
     * instance fails at the cast.
     */
    val value: Any

    /**
     * Builds the payload from kind alone: 8 gives an empty StringBuilder for descriptions, 9 a
     * logger looked up for a fixed class, 12 a new helper object, any other kind the MOBILE device
     * type that p returns.
     */
    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            8 -> StringBuilder()
            // The !! makes construction throw NullPointerException if no logger comes back.
            9 -> Nb.NamedLoggers.forClass(
                io.ktor.client.b_2::class.java
            )!!
            12 -> {
                ThreadLocal<Any>()
                org.slf4j.helpers.a_2()
            }
            else -> DeviceType.MOBILE
        }
    }

    constructor(value: Any, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Copies each header's values into a fresh mutable list inside a new LinkedHashMap, keeping
     * insertion order and letting addCacheControl replace entries without altering the source
     * headers.
     */
    constructor(headers: coil3.network.k_2) {
        kind = 3
        value = headers.a.mapValuesTo(
            LinkedHashMap(),
        ) { (_, v) -> v.toMutableList() }
    }

    /**
     * Keeps only the level, which isLoggable compares against.
     */
    constructor(s: String, level: LogLevel) {
        kind = 11
        value = level
    }

    companion object {
        @JvmStatic
        fun describe(selfDescribing: hb.d_2): String {
            val builder = TypedDelegate(8)
            selfDescribing.describeTo(builder)
            return builder.toString()
        }

        @JvmStatic
        fun safeToString(o: Any?): String = try {
            o.toString()
        } catch (e: Exception) {
            "${o!!::class.java.name}@${Integer.toHexString(o.hashCode())}"
        }
    }

    /**
     * Identity mapping: the same list instance is returned.
     */
    override fun apply(data: List<Any?>): List<Any?> {
        return data
    }

    /**
     * Escapes the four characters that would break a double-quoted rendering; quote, newline,
     * carriage return and tab become two-character backslash escapes, everything else is written
     * unchanged.
     */
    fun escapeChar(b: Char) {
        when (b) {
            '\"' -> appendString("\\\"")
            '\n' -> appendString("\\n")
            '\r' -> appendString("\\r")
            '\t' -> appendString("\\t")
            else -> appendChar(b)
        }
    }

    /**
     * Requires value to be an Appendable; an IOException is rethrown unchecked so callers need no
     * throws clause.
     */
    fun appendChar(b: Char) {
        try {
            (value as Appendable).append(b)
        } catch (e: IOException) {
            throw RuntimeException("Could not write description", e)
        }
    }

    /**
     * Only kind 8 exposes the accumulated text; other kinds keep the default identity string.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> value.toString()
            else -> super.toString()
        }
    }

    fun appendString(s: String) {
        try {
            (value as Appendable).append(s)
        } catch (e: IOException) {
            throw RuntimeException("Could not write description", e)
        }
    }

    /**
     * Renders a value in typed form and returns this for chaining: null as null, strings and chars
     * quoted and escaped, Short, Long and Float in angle brackets with suffix s, L or F (5L gives
     * <5L>), arrays bracketed, anything else as <text>. Int, Double and Boolean have no branch of
     * their own, so 3 gives <3>.
     */
    fun appendValue(value: Any?): TypedDelegate {
        if (value == null) {
            appendString("null")
        } else if (value is String) {
            appendChar('"')
            var i = 0
            // Escaping character by character turns a string a"b into "a\"b".
            while (i < value.length) {
                escapeChar(value.get(i))
                ++i
            }
            appendChar('"')
        } else if (value is Char) {
            appendChar('\"')
            escapeChar(value)
            appendChar('"')
        }  else if (value is Short) {
            appendChar('<')
            appendString(safeToString(value))
            appendString("s>")
        } else if (value is Long) {
            appendChar('<')
            appendString(safeToString(value))
            appendString("L>")
        } else if (value is Float) {
            appendChar('<')
            appendString(safeToString(value))
            appendString("F>")
        } else if (value.javaClass.isArray) {
            if (value.javaClass.isArray) {
                appendString("[")
                // False only before the first element, so no leading separator is written; an
                // empty array gives [].
                var separate = false
                for (i in 0 until Array.getLength(value)) {
                    if (separate) {
                        appendString(", ")
                    }
                    appendValue(Array.get(value, i))
                    separate = true
                }
                appendString("]")
            } else {
                throw IllegalArgumentException("not an array")
            }
        } else {
            appendChar('<')
            appendString(safeToString(value))
            appendChar('>')
        }
        return this
    }

    /**
     * Requires value to be a LogLevel; a level passes when the stored level's ordinal is at or
     * above it, so LogLevel's constant order decides the threshold.
     */
    fun isLoggable(level: LogLevel): Boolean = (value as LogLevel).ordinal >= level.ordinal

    fun addCacheControl(path: String) {
        // Lowercasing with Locale.ROOT keeps the key the same under any device locale; the given
        // path becomes the header's only value, replacing earlier ones.
        val header = "Cache-Control".lowercase(Locale.ROOT)
        (value as LinkedHashMap<String, Any>)[header] = listOf(path).toMutableList()
    }

    fun logDebug(format: String, vararg args: Any) {
        if (isLoggable(LogLevel.DEBUG)) {
            val message = String.format(format, *args)
        }
    }

    fun logVerbose(format: String, vararg args: Any) {
        if (isLoggable(LogLevel.VERBOSE)) {
            val message = String.format(format, *args)
        }
    }

    fun logInfo(format: String, vararg args: Any) {
        if (isLoggable(LogLevel.INFO)) {
            val message = String.format(format, *args)
        }
    }

    fun logInfoFormatted(format: String, vararg args: Any?) {
        if (isLoggable(LogLevel.INFO)) {
            val message = String.format(format, *args)
        }
    }

    override fun m(): String {
        return ""
    }

    /**
     * Kind 0 ignores message and loads the held ArtifactMessage when loadingState.q() is false;
     * any other kind requires message to be a Throwable and passes it, the fixed tag and value to
     * l2_2.b.
     */
    override fun accept(message: Any?) {
        when (kind) {
            0 -> {
                val manager = value as ArtifactMessage

            if (!manager.loadingState.q()) {
                manager.load()
            }

            }
            else -> {
                val error = message as Throwable
                val tag = "VideoChatIncomingMessage"
                l2_2.b(value as K3.a_2, tag, error, 4)
            }
        }
    }

    /**
     * Requires value to be the logger built for kind 9; every message goes out at info level.
     */
    override fun log(msg: String) {
        (value as Nb.NamedLogger).info(msg)
    }

    /**
     * Clears the current thread's map, then removes the entry so r() on this thread returns null;
     * nothing happens when no map was set.
     */
    override fun clear() {
        val store = value as ThreadLocal<MutableMap<String, String>?>
        val map = store.get()
        if (map != null) {
            map.clear()
            store.remove()
        }
    }

    override fun b(): Int? {
        return null
    }

    /**
     * Kind 7 shows the launch button container, and binding!! throws if the fragment's binding is
     * null; other kinds record PushNotificationPermissionRequested with true, where n records
     * false.
     */
    override fun a() {
        when (kind) {
            7 -> {
                val binding = (value as VideoChatWebFragment).binding!!
                val launchButtonContainer: View = binding.e as LinearLayout
                launchButtonContainer.visibility = View.VISIBLE
            }
            else -> Analytics2.trackEvent(
                (value as NotificationPermissionBottomSheet).analytics,
                PushNotificationPermissionRequested(true)
            )
        }
    }

    /**
     * Resuming with a failure makes the suspended caller throw t at its suspension point.
     */
    override fun onFailure(call2: retrofit2.c_2<Any?>, t: Throwable) {
        val callback = value as CancellableContinuation<Any?>

        val result = Result.failure<Any?>(t)
        callback.resumeWith(result)
    }

    /**
     * Returns a copy so callers cannot change the stored map through it; null when this thread has
     * none.
     */
    override fun r(): Map<String, String>? {
        val map = (value as ThreadLocal<MutableMap<String, String>?>).get()
        if (map != null) {
            return HashMap(map)
        }
        return null
    }

    /**
     * Kind 7 takes the Context from the video chat fragment, any other kind from the bottom sheet.
     */
    override fun s(): Context {
        when (kind) {
            7 -> return (value as VideoChatWebFragment).requireContext()

            else -> return (value as NotificationPermissionBottomSheet).requireContext()
        }
    }

    override fun q(i: Int) {
        return
    }

    /**
     * Derives a cache identifier from the bitmap and forwards it with the original arguments to
     * the held object.
     */
    override fun d(a: w4.a_2, b: Bitmap, c: Map<String, Any>) {
        val cacheIdentifier = coil.util.e_2.d(b)

        (value as B4.i_2).d(a, b, c, cacheIdentifier)
    }

    /**
     * Kind 7 hands the denial to the fragment; other kinds record the permission event with false.
     */
    override fun n() {
        when (kind) {
            7 -> (value as VideoChatWebFragment).handlePermissionDenied()
            else -> Analytics2.trackEvent(
                (value as NotificationPermissionBottomSheet).analytics,
                PushNotificationPermissionRequested(false)
            )
        }
    }

    /**
     * Returns an empty string, as do m, o, h, f, i, j and g.
     */
    override fun e(): String {
        return ""
    }

    /**
     * Holds MOBILE when built by the kind-only constructor with a kind other than 8, 9 or 12.
     */
    override fun p(): DeviceType {
        return value as DeviceType
    }

    /**
     * On success the caller resumes with the body, which may be null; otherwise it resumes with an
     * HttpException built from the response, so unsuccessful statuses surface as exceptions.
     */
    override fun onResponse(call2: retrofit2.c_2<Any?>, response: K_2<Any?>) {
        val callback = value as CancellableContinuation<Any?>
        if (response.a.isSuccessful) {
            callback.resumeWith(Result.success(response.b))
        } else {
            val result =
                Result.failure<Any?>(HttpException(response.toResponse()))
            callback.resumeWith(result)
        }
    }

    /**
     * Both paths return j_2.e(null); only a non-null argument triggers the calls on the object
     * held in the upload request's d field.
     */
    override fun then(a: com.google.firebase.crashlytics.internal.settings.a_2?): Task<Void> {
        if (a == null) {
            return com.google.android.gms.internal.mlkit_vision_common.j_2.e(null)
        } else {
            val fileUploadRequest = value as a5.a_2
            com.google.firebase.crashlytics.internal.common.j_2.a(
                fileUploadRequest.d as com.google.firebase.crashlytics.internal.common.j_2
            )
            val crashlyticsFileMarker =
                fileUploadRequest.d as com.google.firebase.crashlytics.internal.common.j_2
            crashlyticsFileMarker.m.x(crashlyticsFileMarker.e.a, null)
            crashlyticsFileMarker.q.d(null)
            return com.google.android.gms.internal.mlkit_vision_common.j_2.e(null)
        }
    }

    override fun o(): String {
        return ""
    }

    override fun h(): String {
        return ""
    }

    override fun f(): String {
        return ""
    }

    /**
     * Returns null for every argument.
     */
    override fun c(a: w4.a_2): w4.b_2? {
        return null
    }

    /**
     * Stores a copy so later edits to the caller's map do not reach this thread's context; any map
     * set earlier on this thread is replaced.
     */
    override fun k(contextMap: Map<String, String>) {
        val copy = HashMap(contextMap)
        (value as ThreadLocal<MutableMap<String, String>?>).set(copy)
    }

    override fun i(): String {
        return ""
    }

    override fun j(): String {
        return ""
    }

    override fun g(): String {
        return ""
    }

}
