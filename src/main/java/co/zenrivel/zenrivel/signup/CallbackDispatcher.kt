/*
 * Bundles many unrelated callbacks into one class: each instance holds a kind code and a target
 * object, and each interface method casts target to the type it expects and forwards work to it.
 * The constructors set kind and choose or build the target, so a caller must pair a method with an
 * instance made for it, or the cast throws ClassCastException. The companion functions keep no
 * state: one picks a dynamic-range object from camera characteristics, one builds a result from a
 * memory-cache hit, and one walks a character tree. getCachedValue and createMemoryCacheKey rely
 * on the target passed to the two-argument coil constructor.
 */
package co.zenrivel.zenrivel.signup

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.compose.foundation.gestures.a0_2
import androidx.core.util.Preconditions

import camera.DynamicRangeProfilesWrapper
import camera.DynamicRangesDefaults

import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import co.zenrivel.zenrivel.splash.SplashViewModel
import co.zenrivel.zenrivel.utils.data.NotificationsStore
import co.zenrivel.zenrivel.utils.data.RefreshingStore
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadDialog

import coil.decode.DataSource
import coil.size.Scale

import com.squareup.picasso.I_2

import functions.ValueConsumer
import functions.ValueMapper

import java.util.UUID

import keys.DataKeyer

import kotlin.math.abs

import kotlinx.coroutines.CancellableContinuation

import lambdas.SingleArgFunction
import lambdas.TwoArgFunction

import memorycache.MemoryKey
import memorycache.MemoryStore
import memorycache.MemoryValue
import memorycache.RealMemoryStore
import memorycache.WeakEntry

import picker.PickedItem

import quirks.DeviceQuirkRegistry

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import selection.SelectionListener

import tracing.TraceIdSource

import upload.UploadDialogHost

class CallbackDispatcher : ValueConsumer, ValueMapper, UploadDialogHost, SelectionListener, Callback<Any?> {
    /**
     * Selects the branch in accept and records how the instance was made:
     * fromCameraCharacteristics uses 10, the coil constructor 14 and the Context constructor 7.
     */
    @JvmField val kind: Int
    /**
     * Mutable and untyped; every forwarding method casts it, so swapping in an object of another
     * type breaks those calls.
     */
    @JvmField var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 6 leaves target null, 11 stores the registry's lookup result (possibly null), 12 a
        // TraceIdSource, and every other kind an empty HashSet.
        when (kind) {
            6 -> {}
            11 -> this.target = DeviceQuirkRegistry.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            12 -> {
                val traceIdMode = com.datadog.trace.api.c_2.x1.r
                // Mode 1 gives TraceIdSource(3); any other mode, including 0, gives
                // TraceIdSource(2).
                this.target = if (traceIdMode != 1) TraceIdSource(2) else TraceIdSource(3)
            }
            else -> this.target = HashSet<Any?>()
        }
    }

    /**
     * options is not stored; only the first argument is kept, as the target that getCachedValue
     * and createMemoryCacheKey cast.
     */
    constructor(imageLoader: coil.h_2, options: a0_2) {
        this.kind = 14
        this.target = imageLoader
    }

    constructor(applicationContext: Context) {
        this.kind = 7
        val stringBuilder = I_2.a
        val am = applicationContext.getSystemService("activity") as ActivityManager
        // The 0x100000 bit in applicationInfo.flags switches from memoryClass to largeMemoryClass;
        // both are in megabytes.
        val memoryClass = if ((applicationContext.applicationInfo.flags and 0x100000) != 0) am.largeMemoryClass else am.memoryClass
        // A seventh of the app's heap, in bytes.
        val maxSize = (memoryClass * 1048576L / 7L).toInt()
        this.target = com.braze.images.a_2(maxSize, 1)
    }

    companion object {
        @JvmStatic
        fun fromCameraCharacteristics(cameraCharacteristics: androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat): CallbackDispatcher {
            val sdkInt = Build.VERSION.SDK_INT
            var dispatcher: CallbackDispatcher? = null
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                val dynamicRangeProfiles = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (dynamicRangeProfiles != null) {
                    // Cannot fail here, since the enclosing test already requires API 33.
                    Preconditions.checkState(sdkInt >= Build.VERSION_CODES.TIRAMISU, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.")
                    dispatcher = CallbackDispatcher(DynamicRangeProfilesWrapper(dynamicRangeProfiles), 10)
                }
            }
            if (dispatcher == null) {
                return DynamicRangesDefaults.standard
            }
            return dispatcher
        }

        @JvmStatic
        fun createSuccessResult(chain: coil.intercept.d_2?, request: coil.request.i_2, key: MemoryKey, value: MemoryValue): coil.request.p {
            val bitmap = value.bitmap
            val drawable = BitmapDrawable(request.a.resources, bitmap)
            val source = DataSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKeyExtra = extras.get("coil#disk_cache_key")
            // Extras of the wrong type count as absent: a non-String disk key becomes null and a
            // non-Boolean sampled flag becomes false.
            val diskCacheKey = if (diskCacheKeyExtra is String) diskCacheKeyExtra else null
            val sampledExtra = extras.get("coil#is_sampled")
            val sampledFlag = if (sampledExtra is Boolean) sampledExtra else null
            val isSampled = sampledFlag ?: false
            val configs = coil.util.i_2.a
            // A null chain gives false for the last result argument.
            val isPlaceholderCached = chain != null && chain.g
            return coil.request.p(drawable, request, source, key, diskCacheKey, isSampled, isPlaceholderCached)
        }

        @JvmStatic
        fun search(tree: CallbackDispatcher, text: io.ktor.http.cio.internals.b_2, fromIndex: Int, toIndex: Int, stopPredicate: TwoArgFunction): List<*> {
            // Only a text whose h is 0 is rejected; an empty range with fromIndex ≥ toIndex still
            // returns the root's list.
            if (text.h == 0) {
                throw IllegalArgumentException("Couldn't search in char tree for empty string")
            }
            var node = tree.target as io.ktor.http.cio.internals.a_2
            var index = fromIndex
            while (index < toIndex) {
                val ch = text[index]
                // The predicate gets the char and its code; true ends the walk before that char,
                // so for "abc" stopping at 'c' returns the list of the node reached by "ab".
                if (stopPredicate.invoke(ch, ch.code) as Boolean) {
                    break
                }
                // A missing child means nothing continues this prefix, so the result is an empty
                // list rather than null.
                node = node.d[ch.code] ?: return emptyList<Any?>()
                index++
            }
            return node.b as List<*>
        }
    }

    override fun onComplete() {
        UploadDialog.prepareCameraUpload(this.target as UploadDialog, false)
    }

    /**
     * Kind 0 forwards the value unchanged, kind 1 requires a Throwable, and any other kind ignores
     * the value and only triggers a refresh.
     */
    override fun accept(value: Any) {
        when (this.kind) {
            0 -> {
                (this.target as SwitchLambda).invoke(value)
                return
            }
            1 -> {
                val error = value as Throwable
                (this.target as SplashViewModel).handleError(error)
                return
            }
            else -> {
                val store = this.target as RefreshingStore
                // A refresh already running is not restarted, so events arriving while one is in
                // flight are dropped.
                if (!store.requestState.isRunning()) {
                    store.refresh()
                }
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        val list = value as List<Any?>
        val comparator = (this.target as NotificationsStore).comparator as Comparator<Any?>?
        return if (comparator != null) list.sortedWith(comparator) else list
    }

    /**
     * Returns a cached value only when reading is enabled for the request, an entry is found in
     * the strong or then the weak cache, and its bitmap passes the config and size checks below;
     * every other path ends in null.
     */
    fun getCachedValue(request: coil.request.i_2, key: MemoryKey, size: coil.size.d_2, scale: Scale): MemoryValue? {
        if (request.n.readEnabled) {
            val store = (this.target as coil.h_2).c.value as MemoryStore?
            var cached: MemoryValue?
            if (store != null) {
                val realStore = store as RealMemoryStore
                // The strong cache is tried first; the weak cache is searched only on a miss.
                cached = realStore.strongCache.get(key)
                if (cached == null) {
                    val weakCache = realStore.weakCache
                    // Lookups and the cleanup counter change under the weak cache's lock, so
                    // concurrent callers see a consistent map.
                    synchronized(weakCache) {
                        val entries = weakCache.entries.get(key) as ArrayList<*>?
                        cached = null
                        if (entries != null) {
                            // Entries whose bitmap has been collected are skipped; the first live
                            // one wins.
                            for (index in 0 until entries.size) {
                                val entry = entries[index] as WeakEntry
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) MemoryValue(bitmap, entry.extras) else null
                                if (candidate != null) {
                                    cached = candidate
                                    break
                                }
                            }
                            // The counter is compared before it is incremented, so cleanUp runs on
                            // a lookup made once it already stood at 10 or more; lookups of keys
                            // with no entries are not counted.
                            if (weakCache.operationsSinceCleanup++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
            } else {
                cached = null
            }
            val value = cached
            if (value != null) {
                val bitmap = value.bitmap
                val config = bitmap.config
                // A null config counts as ARGB_8888; a HARDWARE bitmap is rejected unless
                // request.k is true.
                val isValid: Boolean = if (!((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE && !request.k)) {
                    val sampledExtra = value.extras.get("coil#is_sampled")
                    val sampledFlag = if (sampledExtra is Boolean) sampledExtra else null
                    val isSampled = sampledFlag ?: false
                    // When size equals coil.size.d_2.c, only an unsampled bitmap is accepted,
                    // whatever its dimensions.
                    if (size == coil.size.d_2.c) {
                        !isSampled
                    } else {
                        val transformationSize = key.extras.get("coil#transformation_size") as String?
                        if (transformationSize != null) {
                            transformationSize == size.toString()
                        } else {
                            run sizeCheck@{
                                val width = bitmap.width
                                val height = bitmap.height
                                val widthDimension = size.a
                                // A dimension that is not an a_2 counts as Int.MAX_VALUE, which
                                // the exact branch treats as unbounded.
                                val dstWidth = if (widthDimension is coil.size.a_2) widthDimension.a else Int.MAX_VALUE
                                val heightDimension = size.b
                                val dstHeight = if (heightDimension is coil.size.a_2) heightDimension.a else Int.MAX_VALUE
                                val multiplier = coil.decode.x_2.a(width, height, dstWidth, dstHeight, scale)
                                val allowInexactSize = coil.util.g_2.a(request)
                                // With inexact sizes allowed, the multiplier is capped at 1.0 and
                                // one side within a pixel suffices: a 200×100 bitmap with
                                // multiplier 0.5 and target width 100 passes, since |100 − 200 ×
                                // 0.5| = 0.
                                if (allowInexactSize) {
                                    val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                                    if (abs(dstWidth - width * downsampleMultiplier) <= 1.0 || abs(dstHeight - height * downsampleMultiplier) <= 1.0) {
                                        return@sizeCheck true
                                    }
                                } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
                                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
                                ) {
                                    // In exact mode both sides must be unbounded or within one
                                    // pixel, so a 101×50 bitmap passes for a target 100 wide with
                                    // unbounded height.
                                    return@sizeCheck true
                                }
                                // Otherwise the hit is rejected when exact mode would need
                                // rescaling (multiplier ≠ 1.0) or a sampled bitmap would be scaled
                                // up (multiplier > 1.0); inexact mode with multiplier 0.8 is
                                // accepted.
                                !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                            }
                        }
                    }
                } else {
                    false
                }
                if (isValid) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Asks the keyers in list order; the first whose registered class accepts the data's class and
     * which returns a non-null key decides it, and if none does the method returns null.
     */
    fun createMemoryCacheKey(request: coil.request.i_2, data: Any, options: coil.request.m_2, eventListener: coil.d_2): MemoryKey? {
        val keyers = (this.target as coil.h_2).g.c
        val count = keyers.size
        var index = 0
        var cacheKey: String?
        while (true) {
            if (index >= count) {
                cacheKey = null
                break
            }
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.component1() as DataKeyer
            if ((pair.component2() as Class<*>).isAssignableFrom(data.javaClass)) {
                cacheKey = keyer.key(data, options)
                if (cacheKey != null) {
                    break
                }
            }
            index++
        }
        if (cacheKey == null) {
            return null
        }
        val parameterEntries = request.x.b
        val extras: Map<String, String>
        if (parameterEntries.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameterEntries.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next().value!!.javaClass
                throw ClassCastException()
            }
        }
        val transformations: List<*> = request.f
        // With no transformations and no parameter extras, the key carries an empty extras map.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return MemoryKey(cacheKey, emptyMap<String, String>())
        }
        val keyExtras = extras.toMutableMap()
        if (!transformations.isEmpty()) {
            if (transformations.size > 0) {
                transformations[0]!!.javaClass
                throw ClassCastException()
            }
            keyExtras["coil#transformation_size"] = options.d.toString()
        }
        return MemoryKey(cacheKey, keyExtras)
    }

    /**
     * Sends null, the same value onItemSelected sends for a null item, so the callback cannot tell
     * the two apart.
     */
    override fun onNoneSelected() {
        (this.target as SingleArgFunction).invoke(null)
    }

    override fun onItemSelected(item: PickedItem?) {
        // The item's data must be a UUID or null; any other type throws ClassCastException.
        val uuid = if (item != null) item.data as UUID? else null
        (this.target as SingleArgFunction).invoke(uuid)
    }

    /**
     * Dismissal sends nothing to the callback.
     */
    override fun onDismissed() {
    }

    /**
     * Resuming with a failure makes the suspended caller throw t.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (this.target as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * Retrofit calls onResponse for HTTP error codes too, so the caller gets the whole Response
     * and must check its status.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (this.target as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    override fun provideContext(): Context {
        return (this.target as UploadDialog).requireContext()
    }
}
