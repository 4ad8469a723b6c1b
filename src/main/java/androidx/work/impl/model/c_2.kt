/*
 * Bundles many unrelated helpers into one class whose role number b is set by the constructor or
 * companion factory that builds it, and that role decides what c and d hold. The MediaCodec
 * overrides match role 29, m() and p() role 8, l() role 6, z() and u() role 4, n() role 5, v()
 * role 0, A() role 17, w() role 13, and getRoot() roles 18 to 28. The casts inside a method only
 * fit what its own role stores. Some methods chain: u() turns a throwable into an error and passes
 * everything to z(), which builds the log event, and n() serializes such events and writes them
 * under a lock. Apart from b, all state lives in c and d, and some methods fill these lazily, such
 * as the span holder in d() and the map snapshot in w().
 */
package androidx.work.impl.model

import B0.D_2
import B0.E_2
import B0.G_2

import Ka.M_2
import Ka.W_2
import Ka.b0_2
import Ka.c0_2

import O1.z_2

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.RectF
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.discover.HorizontalCardListView
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.fonts.AwesomeCharView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

import com.datadog.android.api.storage.EventType
import com.datadog.android.log.model.`LogEvent$Status` as Status
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.card.MaterialCardView
import com.google.common.collect.ImmutableList
import com.lb.auto_fit_textview.AutoResizeTextView

import java.lang.ref.SoftReference
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import kotlinx.serialization.KSerializer

// Multi-purpose holder: b selects the role of the instance and how c and d are read.
class c_2(
    @JvmField val b: Int,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
) : B0.s,
    com.datadog.android.core.persistence.b_2<Any>,
    u5.a_2,
    c0_2,
    i1.i_2,
    P6.b_2,
    androidx.viewbinding.ViewBinding,
    Y0.m_2 {
    /**
     * Role 10: d keeps the tracker, and source is given a P7.b_2 that wraps this instance. Only
     * after that registration is c set to a new empty HashSet.
     */
    constructor(source: w8.c_2, tracker: e_2?) : this(10, null, tracker) {
        source.i(P7.b_2(this, 0))
        c = HashSet<Any?>()
    }

    /**
     * Role 5: c is a serializer of this same class and d is the internal logger. n() passes both
     * to the persistence helper to turn a log event into bytes.
     */
    constructor(serializer: c_2?, internalLogger: q5.b_2) : this(5, serializer, internalLogger)

    /**
     * Role 4: c is the service name, which z() uses in place of the context's service when it is
     * not null. d becomes the shared date formatter that z() locks on.
     */
    constructor(serviceName: String?) : this(4, serviceName, null) {
        // The literal 'Z' and the UTC zone below make every formatted time a UTC instant.
        // Locale.US keeps the output the same whatever the device locale is.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        d = format
    }

    /**
     * Role 0: c is the WorkManager database that v() queries, and d is a b_2 built on that same
     * database.
     */
    constructor(database: WorkDatabase_Impl?) : this(0, database, null) {
        d = b_2(database, 0)
    }

    /**
     * Role 24: c holds the root and d holds the text view. The button is not stored, and getRoot()
     * returns the LinearLayout.
     */
    constructor(root: LinearLayout?, button: RoundedButton?, textView: TextView?) : this(24, root, textView)

    /**
     * Role 15: c starts as a fresh empty RectF and d holds the text view.
     */
    constructor(textView: AutoResizeTextView?) : this(15, RectF(), textView)

    /**
     * Role 8: c is the timestamp adjuster used by m(), and d is one reusable ParsableByteArray
     * that m() refills and p() empties.
     */
    constructor(timestampAdjuster: TimestampAdjuster?) : this(8, timestampAdjuster, ParsableByteArray())

    /**
     * Only type 13 gets a HashMap in c, and w() later snapshots that map. Any other type leaves
     * both c and d null.
     */
    constructor(type: Int) : this(type, null, null) {
        if (type == 13) {
            c = HashMap<Any?, Any?>()
        }
    }

    /**
     * Role 29: the codec adapter. Every MediaCodec override below casts c to MediaCodec, and d
     * holds the optional loudness controller wrapper.
     */
    constructor(codec: MediaCodec, controller: m_2?) : this(29, codec, controller) {
        // On API 35 and above with a controller, the codec is tracked in the controller's HashSet
        // only when there is no LoudnessCodecController or addMediaCodec accepts it. checkState
        // throws if the set already held this codec. release() undoes the registration through
        // y().
        if (Util.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && controller != null) {
            val loudnessCodecController = controller.e as LoudnessCodecController?
            if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(codec)) {
                Assertions.checkState((controller.c as HashSet<Any?>).add(codec))
            }
        }
    }

    /**
     * Role 6: c is the function that creates serializers, and d is a per-class lookup of cache
     * holders. l() uses both.
     */
    constructor(compute: Function2<*, *, *>?) : this(6, compute, Ka.r_2())

    /**
     * Role 14: d starts as a pattern of 0 encrypted and 0 clear blocks.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo?) : this(14, cryptoInfo, MediaCodec.CryptoInfo.Pattern(0, 0))

    constructor(list: ImmutableList<*>, ids: IntArray?) : this(11, ImmutableList.copyOf(list as Collection<Any>), ids)

    /**
     * The arguments are stored swapped: sourceClient goes into c and databaseClient into d. A()
     * relies on this, reading values from c and writing them through d's store.
     */
    constructor(databaseClient: W4.AnalyticsClientState?, sourceClient: W4.AnalyticsClientState?) : this(17, sourceClient, databaseClient)

    /**
     * Copies five fields from the source state into the outer state's store within the given
     * database. Ids go to the "store" table and numbers to "long_store", with opt-out encoded as
     * 1L or 0L, so an optOut of true is saved as 1.
     */
    fun A(database: SQLiteDatabase?) {
        val outer = d as W4.AnalyticsClientState
        val helper = outer.store
        val source = c as W4.AnalyticsClientState
        helper.insertOrReplaceKeyValue(database, "store", "device_id", source.deviceId)
        outer.store.insertOrReplaceKeyValue(database, "store", "user_id", source.userId)
        outer.store.insertOrReplaceKeyValue(database, "long_store", "opt_out", if (source.optOut) 1L else 0L)
        outer.store.insertOrReplaceKeyValue(database, "long_store", "previous_session_id", source.previousSessionId)
        outer.store.insertOrReplaceKeyValue(database, "long_store", "last_event_time", source.lastEventTime)
    }

    /**
     * Returns the buffer to the codec without rendering it. g() is the variant that renders at a
     * given timestamp.
     */
    override fun c(index: Int) {
        (c as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * Returns a serializer cached per class and per list of type arguments. Creation happens at
     * most once per key, and failures are cached too.
     */
    override fun l(
        type: kotlin.reflect.c_2,
        types: ArrayList<*>,
    ): Result<KSerializer<*>?> {
        // Each class maps to a W_2 that holds its cache behind a SoftReference. The garbage
        // collector may clear that reference, so the cache can be null here even after an earlier
        // call.
        val store = (d as Ka.r_2).get(type.java) as W_2
        var cached: Any? = store.a.get()
        if (cached == null) {
            // The holder is re-read under the lock so that two threads cannot each install a
            // different b0_2. If that happened, the entries cached by one thread would be lost.
            synchronized(store) {
                cached = store.a.get()
                if (cached == null) {
                    val created = b0_2()
                    store.a = SoftReference(created)
                    cached = created
                }
            }
        }
        val scope = cached as b0_2
        // The same class with different type arguments, such as List<Int> and List<String>, gets
        // separate entries because each argument is wrapped in M_2 to form the key.
        val key = types.map { M_2(it as kotlin.reflect.v_2) }
        @Suppress("UNCHECKED_CAST")
        return scope.a.getOrPut(key) {
            runCatching {
                (c as Function2<Any?, Any?, Any?>).invoke(type, types) as KSerializer<*>?
            }
        } as Result<KSerializer<*>?>
    }

    /**
     * Adds an E_2 span for one emoji range to a spannable built over the text. Both paths return
     * true, and f() later hands out the collected spans.
     */
    override fun d(
        text: CharSequence,
        start: Int,
        end: Int,
        rasterizer: D_2,
    ): Boolean {
        // Flag 4 set: the emoji is left as it is.
        if ((rasterizer.c and 4) > 0) {
            return true
        }

        // The first call wraps the text once, reusing it directly if it is already a Spannable.
        // Later calls add their spans to that same G_2.
        if (c == null) {
            c = G_2(if (text is Spannable) text else SpannableString(text))
        }

        val span = E_2(rasterizer)
        (c as G_2).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun setParameters(bundle: Bundle?) {
        (c as MediaCodec).setParameters(bundle)
    }

    override fun k(scalingMode: Int) {
        (c as MediaCodec).setVideoScalingMode(scalingMode)
    }

    override fun e() {
        (c as MediaCodec).detachOutputSurface()
    }

    /**
     * The offset is passed as 0 and the encryption details come from the CryptoInfo in buffer.i.
     */
    override fun b(
        index: Int,
        buffer: T0.b_2,
        presentationTimeUs: Long,
        flags: Int,
    ) {
        (c as MediaCodec).queueSecureInputBuffer(index, 0, buffer.i, presentationTimeUs, flags)
    }

    /**
     * With an offset of 0, the queued data must start at the beginning of the input buffer.
     */
    override fun a(
        index: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long,
    ) {
        (c as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * stop() is called before release only on SDK 30 through 32. The finally block still
     * unregisters the codec from the loudness controller and releases it even if stop() throws.
     */
    override fun release() {
        val loudnessCodecController = d as m_2?
        val codec = c as MediaCodec
        try {
            if (Util.SDK_INT in 30..32) {
                codec.stop()
            }
        } finally {
            if (Util.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && loudnessCodecController != null) {
                loudnessCodecController.y(codec)
            }
            codec.release()
        }
    }

    override fun getOutputFormat(): MediaFormat = (c as MediaCodec).outputFormat

    override fun g(
        index: Int,
        renderTimestampNs: Long,
    ) {
        (c as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    /**
     * Returns the G_2 filled by d(), or null if d() never got past its flag check.
     */
    override fun f(): Any? = c as G_2?

    override fun h(): Int = (c as MediaCodec).dequeueInputBuffer(0L)

    override fun j(
        listener: g1.d_2?,
        handler: Handler?,
    ) {
        // The frame-rendered callback wraps both this adapter and the listener, and it runs on the
        // given handler.
        val frameRenderedListener = Y0.b_2(this, listener, 1)
        (c as MediaCodec).setOnFrameRenderedListener(frameRenderedListener, handler)
    }

    override fun flush() {
        (c as MediaCodec).flush()
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? = (c as MediaCodec).getOutputBuffer(index)

    /**
     * Only INFO_OUTPUT_BUFFERS_CHANGED is retried. Other results, including a buffer index,
     * INFO_TRY_AGAIN_LATER when the zero timeout finds nothing, and INFO_OUTPUT_FORMAT_CHANGED, go
     * back to the caller.
     */
    override fun i(bufferInfo: MediaCodec.BufferInfo): Int {
        while (true) {
            val indexOutputBuffer = (c as MediaCodec).dequeueOutputBuffer(bufferInfo, 0L)
            // The output buffers changed: ask again.
            if (indexOutputBuffer == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                continue
            }
            return indexOutputBuffer
        }
    }

    /**
     * Builds a new TransportEngine on each call. The uploader is fetched from the InstanceProvider
     * in c at that moment, while d supplies the store initializer.
     */
    override fun get(): Any =
        transport.TransportEngine(
            time.TimeSource(5),
            com.google.mlkit.common.sdkinternal.b_2(5),
            U6.a_2.f,
            (c as inject.InstanceProvider).get() as runtime.EventUploader,
            d as runtime.StoreInitializer,
        )

    override fun getInputBuffer(index: Int): ByteBuffer? = (c as MediaCodec).getInputBuffer(index)

    /**
     * Each role from 18 to 27 fixes the type of the root view held in c. Any other role, including
     * 28 from y(), is treated as a ConstraintLayout. For example, role 22 from r() returns its
     * LinearLayout.
     */
    override fun getRoot(): View =
        when (b) {
            18 ->
                c as LinearLayout

            19 ->
                c as RelativeLayout

            20 ->
                c as LinearLayout

            21 ->
                c as RecyclerView

            22 ->
                c as LinearLayout

            23 ->
                c as MaterialCardView

            24 ->
                c as LinearLayout

            25 ->
                c as ConstraintLayout

            26 ->
                c as MaterialCardView

            27 ->
                c as ConstraintLayout

            else ->
                c as ConstraintLayout
        }

    /**
     * Lists component registrars declared in the meta-data of the service named by discovery.c and
     * wraps each name in an R7.e_2.
     */
    fun t(): ArrayList<R7.e_2> {
        val components = ArrayList<R7.e_2>()
        val discovery = d as B4.a_2
        val context = c as Context
        val registrarClass = discovery.c as Class<*>
        var bundle: BaseBundle? = null
        // If there is no package manager or the service is not found, bundle stays null and the
        // result is an empty list.
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val serviceInfo =
                    packageManager.getServiceInfo(
                        ComponentName(context, registrarClass),
                        PackageManager.GET_META_DATA,
                    )
                if (serviceInfo == null) {
                    Objects.toString(registrarClass)
                } else {
                    bundle = serviceInfo.metaData
                }
            }
        } catch (exception: PackageManager.NameNotFoundException) {
        }
        val registrars: List<String> =
            if (bundle == null) {
                Collections.emptyList()
            } else {
                val names = ArrayList<String>()
                for (key in bundle.keySet()) {
                    // A key counts only when its value equals the registrar marker and the key
                    // carries the components prefix.
                    if ("com.google.firebase.components.ComponentRegistrar" == bundle.get(key) &&
                        key.startsWith("com.google.firebase.components:")
                    ) {
                        // 31 is the length of "com.google.firebase.components:", so a key such as
                        // "com.google.firebase.components:a.B" yields "a.B".
                        names.add(key.substring(31))
                    }
                }
                names
            }

        // The result follows the iteration order of the bundle's key set.
        for (name in registrars) {
            components.add(R7.e_2(name, 0))
        }
        return components
    }

    /**
     * Points d at an empty array with a limit of 0, which releases the data read by m().
     */
    override fun p() {
        val util = Util.EMPTY_BYTE_ARRAY
        (d as ParsableByteArray).reset(util, util.size)
    }

    /**
     * Serializes in two stages. c maps the model to an intermediate value, a null there gives
     * null, and otherwise d turns the intermediate value into the string.
     */
    override fun serialize(model: Any): String? {
        val output = (c as E5.a_2).b(model) ?: return null
        return (d as com.datadog.android.core.persistence.b_2<Any>).serialize(output)
    }

    /**
     * Converts the event to bytes with the serializer in c and the logger in d. Returns false
     * without writing if that conversion gives null.
     */
    override fun n(
        writer: u5.b_2,
        o: Any,
        eventType: EventType,
    ): Boolean {
        val element = o as K5.k_2

        val bytes =
            com.datadog.android.core.persistence.c_2.a(c as c_2, element, d as q5.b_2) ?: return false

        val result: Boolean
        // Writes are serialized on this instance, so concurrent calls on the same instance pass to
        // the writer one at a time.
        synchronized(this) {
            result = writer.a(u5.e_2(bytes, u5.e_2.c), eventType)
        }

        return result
    }

    /**
     * Assembles a log event from the message, context and options. Attributes, tags, user and
     * network data are merged here, and the service name comes from c when it is set.
     */
    fun z(
        level: Int,
        message: String,
        error: K5.d_2?,
        attributes: LinkedHashMap<String, Any?>,
        tags: Set<String>,
        timestamp: Long,
        threadName: String,
        datadogContext: r5.a_2,
        attachNetworkInfo: Boolean,
        loggerName: String,
        bundleWithTraces: Boolean,
        bundleWithRum: Boolean,
        userInfo: r5.g_2?,
        networkInfo: r5.d_2?,
    ): K5.k_2 {
        // Adds the context's offset to the local timestamp. For example, 1_000 with an offset of
        // 250 gives 1_250, which is the value formatted below.
        val serverTimeStampMs = timestamp + datadogContext.i.d

        // A copy is made so the caller's attribute map is never modified by the trace and RUM keys
        // added below.
        val updatedAttrs: MutableMap<String, Any?> = LinkedHashMap()
        updatedAttrs.putAll(attributes)

        if (bundleWithTraces) {
            // The trace ids are looked up under "context@" plus the thread name, so only the
            // calling thread's trace context is attached. If it is missing, nothing is added.
            val tracing = (datadogContext.p as Map<*, *>)["tracing"] as Map<*, *>?
            if (tracing != null) {
                val traceContext = tracing["context@$threadName"] as? Map<*, *>
                if (traceContext != null) {
                    updatedAttrs["dd.trace_id"] = traceContext["trace_id"]
                    updatedAttrs["dd.span_id"] = traceContext["span_id"]
                }
            }
        }

        if (bundleWithRum) {
            // Keys are renamed on the way in, with view_id becoming view.id and action_id becoming
            // user_action.id. Missing entries are stored as null values.
            val rum = (datadogContext.p as Map<*, *>)["rum"] as Map<*, *>?
            if (rum != null) {
                updatedAttrs["application_id"] = rum["application_id"]
                updatedAttrs["session_id"] = rum["session_id"]
                updatedAttrs["view.id"] = rum["view_id"]
                updatedAttrs["user_action.id"] = rum["action_id"]
            }
        }

        val formattedDate: String
        // SimpleDateFormat is not thread-safe, so the formatter shared in d is used only while
        // holding its lock.
        synchronized(d as SimpleDateFormat) {
            formattedDate = (d as SimpleDateFormat).format(Date(serverTimeStampMs))
        }

        // Caller tags come first and duplicates collapse. Empty env, version or variant values add
        // no tag, so tags {a} with env "prod" and an empty version join to "a,env:prod".
        val combinedTags: MutableSet<String> = LinkedHashSet()
        combinedTags.addAll(tags)

        datadogContext.d
            .takeIf { it.isNotEmpty() }
            ?.let { "env:$it" }
            ?.let(combinedTags::add)
        datadogContext.e
            .takeIf { it.isNotEmpty() }
            ?.let { "version:$it" }
            ?.let(combinedTags::add)
        datadogContext.f
            .takeIf { it.isNotEmpty() }
            ?.let { "variant:$it" }
            ?.let(combinedTags::add)

        // An explicit userInfo wins over the context's user, and its extra map is copied into the
        // event.
        val user = userInfo ?: datadogContext.m
        val userEvent = K5.j_2(user.b, user.c, user.d, LinkedHashMap(user.e))

        val network: K5.f_2?
        if (networkInfo == null && !attachNetworkInfo) {
            network = null
        } else {
            val info = networkInfo ?: datadogContext.k
            val carrierId = info.c
            val carrierName = info.b
            // The carrier is omitted only when both its id and its name are null.
            val carrier =
                if (carrierId == null && carrierName == null) {
                    null
                } else {
                    K5.g_2(carrierId?.toString(), carrierName)
                }
            network =
                K5.f_2(
                    K5.a_2(
                        carrier,
                        info.f?.toString(),
                        info.e?.toString(),
                        info.d?.toString(),
                        info.a.toString(),
                    ),
                )
        }

        val logger = K5.e_2(loggerName, threadName, datadogContext.h)
        val service = c as String? ?: datadogContext.c
        // The Android Log levels map to statuses, with VERBOSE becoming TRACE and ASSERT becoming
        // CRITICAL. 9 maps to EMERGENCY, and any other value falls back to DEBUG.
        val status =
            when (level) {
                Log.DEBUG -> Status.DEBUG
                Log.INFO -> Status.INFO
                Log.WARN -> Status.WARN
                Log.ERROR -> Status.ERROR
                Log.VERBOSE -> Status.TRACE
                Log.ASSERT -> Status.CRITICAL
                9 -> Status.EMERGENCY
                else -> Status.DEBUG
            }
        val dd = K5.b_2(K5.c_2(datadogContext.l.i))
        return K5.k_2(
            status,
            service,
            message,
            formattedDate,
            logger,
            dd,
            userEvent,
            network,
            error,
            datadogContext.o,
            combinedTags.joinToString(separator = ","),
            updatedAttrs,
        )
    }

    /**
     * Builds the error part from an optional throwable and delegates the rest to z().
     */
    fun u(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long,
        threadName: String,
        datadogContext: r5.a_2,
        attachNetworkInfo: Boolean,
        loggerName: String,
        bundleWithTraces: Boolean,
        bundleWithRum: Boolean,
        userInfo: r5.g_2?,
        networkInfo: r5.d_2?,
        threads: List<w5.c_2>,
    ): K5.k_2 {
        val mutableAttributes = LinkedHashMap(attributes)
        val error: K5.d_2?
        if (throwable != null) {
            // The fingerprint is moved out of the attributes into the error only when there is a
            // throwable. Without one, it stays in the attributes.
            val fingerprint = mutableAttributes.remove("_dd.error.fingerprint") as? String
            // canonicalName is null for anonymous and local classes, so the simple name is used
            // for those.
            val kind = throwable.javaClass.canonicalName ?: throwable.javaClass.simpleName
            val stack = throwable.stackTraceToString()
            val errorMessage = throwable.message
            val threadList = threads.map { thread -> K5.i_2(thread.a, thread.c, thread.d, thread.b) }
            // An empty thread list becomes null, so the error carries no thread field in that
            // case.
            error =
                K5.d_2(
                    kind,
                    errorMessage,
                    stack,
                    null,
                    fingerprint,
                    if (threadList.isEmpty()) null else threadList,
                    8,
                )
        } else {
            error = null
        }
        return z(
            level,
            message,
            error,
            mutableAttributes,
            tags,
            timestamp,
            threadName,
            datadogContext,
            attachNetworkInfo,
            loggerName,
            bundleWithTraces,
            bundleWithRum,
            userInfo,
            networkInfo,
        )
    }

    override fun o(surface: Surface) {
        (c as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Returns the ids of work specs that depend on the given prerequisite. It must run off the
     * main thread, and the finally block closes the cursor and releases the statement even if
     * reading fails.
     */
    fun v(id: String): ArrayList<String> {
        val statement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        statement.bindString(1, id)
        val database: androidx.room.D_2 = c as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor = androidx.room.util.query(database, statement, false)
        val ids: ArrayList<String>
        try {
            // The list is pre-sized to the row count before the rows are read.
            ids = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            statement.release()
        }
        return ids
    }

    /**
     * Takes an unmodifiable copy of the role 13 map the first time it is called and returns that
     * same copy afterwards, so later changes to c are not seen. The method is synchronized so only
     * one snapshot is made.
     */
    @Synchronized
    fun w(): Map<*, *> {
        if (d == null) {
            d = Collections.unmodifiableMap(HashMap<Any?, Any?>(c as HashMap<*, *>))
        }
        return d as Map<*, *>
    }

    companion object {
        /**
         * Checks cardList, header and subheader in that order, with id tracking the view being
         * checked so the exception names the first missing one. If header is absent, the message
         * names header. Only the root and the card list are kept, as role 22.
         */
        @JvmStatic
        fun r(view: View): c_2 {
            var id = R.id.cardList
            val horizontal = J2_2.a(R.id.cardList, view) as HorizontalCardListView?
            if (horizontal != null) {
                id = R.id.header
                if (J2_2.a(R.id.header, view) as TextView? != null) {
                    id = R.id.subheader
                    if (J2_2.a(R.id.subheader, view) as TextView? != null) {
                        return c_2(22, view as LinearLayout, horizontal)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        /**
         * The schema error child is bound through its own binding, and it is kept in d of a role
         * 26 instance whose root is the card.
         */
        @JvmStatic
        fun s(view: View): c_2 {
            val findViewById: View =
                J2_2.a(R.id.schema_error_view, view)
                    ?: run {
                        val resourceName = view.resources.getResourceName(R.id.schema_error_view)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
            val binding = X2.SchemaErrorViewBinding.bind(findViewById)
            return c_2(26, view as MaterialCardView, binding)
        }

        /**
         * Inflates without attaching to group. It requires an icon and then a text view, but only
         * the text view is kept, as role 27.
         */
        @JvmStatic
        fun x(from: LayoutInflater, group: ViewGroup?): c_2 {
            val inflate = from.inflate(R.layout.user_feedback_survey_layout_feed_keypad, group, false)
            var id = R.id.icon
            if (J2_2.a(R.id.icon, inflate) as AwesomeCharView? != null) {
                id = R.id.text
                val quickViewText = J2_2.a(R.id.text, inflate) as TextView?
                if (quickViewText != null) {
                    return c_2(27, inflate as ConstraintLayout, quickViewText)
                }
            }
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /**
         * The parent is used only for layout parameters because the view is not attached. The
         * title must be an ImageView, and the result is role 28, which getRoot() handles in its
         * else branch.
         */
        @JvmStatic
        fun y(inflater: LayoutInflater, parent: BuToolbar?): c_2 {
            val view =
                inflater.inflate(
                    R.layout.utility_toolbar_layout_button,
                    parent,
                    false,
                )
            val target = J2_2.a(R.id.title, view) as ImageView?
            if (target == null) {
                val resourceName = view.resources.getResourceName(R.id.title)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val layout = view as ConstraintLayout
            return c_2(28, layout, target)
        }
    }

    // Scans the buffered range for pack headers and compares their timestamps with the target.
    override fun m(
        input: i1.l_2,
        targetTimestamp: Long,
    ): i1.h_2 {
        val startOffset = input.e
        // At most 20000 bytes are read from offset e. For example, e = 1000 and d = 50000 reads
        // 20000 bytes, while d = 5000 reads 4000.
        val length = Math.min(20000L, input.d - startOffset).toInt()
        val bits = d as ParsableByteArray
        bits.reset(length)
        input.d(bits.data, 0, length, false)
        // -9223372036854775807L marks an unset time.
        var lastPackEnd = -1
        var lastTimestampPosition = -1
        var lastTimestamp = -9223372036854775807L
        // The scan moves one byte at a time until it reaches a word equal to 442, and then it
        // reads that pack's timestamp.
        while (bits.bytesLeft() >= 4) {
            if (O1.y_2.H(bits.position, bits.data) != 442) {
                bits.skipBytes(1)
                continue
            }
            // This appears to be a pack header.
            bits.skipBytes(4)
            val scrValue = z_2.c(bits)
            if (scrValue != -9223372036854775807L) {
                val value = (c as TimestampAdjuster).adjustTsTimestamp(scrValue)
                // The first pack already past the target gives type -1 with that time at
                // startOffset. Otherwise the result is type 0 at the position of the last
                // timestamp below the target.
                if (value > targetTimestamp) {
                    // The target time lies before this pack.
                    if (lastTimestamp == -9223372036854775807L) {
                        return i1.h_2(-1, value, startOffset)
                    }
                    return i1.h_2(0, -9223372036854775807L, startOffset + lastTimestampPosition)
                }
                // With a target of 5_000_000, a pack adjusted to 4_950_000 is within 100000, so
                // the result is type 0 at the current position.
                if (value + 100000L > targetTimestamp) {
                    // Close enough to the target time: continue from the current position.
                    return i1.h_2(0, -9223372036854775807L, startOffset + bits.position)
                }
                lastTimestampPosition = bits.position
                lastTimestamp = value
            }
            // The rest of the pack is skipped. After 9 bytes, the low 3 bits of the next byte give
            // a stuffing length from 0 to 7, so a byte of 0xFA gives 2. Any truncation jumps to
            // the limit, which ends the outer loop.
            val limit = bits.limit()
            run skip@{
                if (bits.bytesLeft() < 10) {
                    bits.setPosition(limit)
                    return@skip
                }
                bits.skipBytes(9)
                val stuffingLength = bits.readUnsignedByte() and 7
                if (bits.bytesLeft() < stuffingLength) {
                    bits.setPosition(limit)
                    return@skip
                }
                bits.skipBytes(stuffingLength)
                if (bits.bytesLeft() < 4) {
                    bits.setPosition(limit)
                    return@skip
                }
                // A word of 443 is followed by a 2-byte length, and that many bytes are skipped.
                if (O1.y_2.H(bits.position, bits.data) == 443) {
                    bits.skipBytes(4)
                    val headerLength = bits.readUnsignedShort()
                    if (bits.bytesLeft() < headerLength) {
                        bits.setPosition(limit)
                        return@skip
                    }
                    bits.skipBytes(headerLength)
                }
                // Skips the packets that follow until the next pack header.
                while (bits.bytesLeft() >= 4) {
                    val startCode = O1.y_2.H(bits.position, bits.data)
                    // The loop stops at another 442, at 441, or at any word whose upper 24 bits
                    // are not 1. Each packet length is clamped to the buffer limit.
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    bits.skipBytes(4)
                    if (bits.bytesLeft() < 2) {
                        bits.setPosition(limit)
                        break
                    }
                    val packetLength = bits.readUnsignedShort()
                    bits.setPosition(Math.min(bits.limit(), bits.position + packetLength))
                }
            }
            // Records where the last fully handled pack ended, which becomes the resume position
            // if no pack passes the target.
            lastPackEnd = bits.position
        }
        return (
            if (lastTimestamp != -9223372036854775807L) {
                i1.h_2(-2, lastTimestamp, startOffset + lastPackEnd)
            } else {
                i1.h_2.d
            }
        )
    }
}
