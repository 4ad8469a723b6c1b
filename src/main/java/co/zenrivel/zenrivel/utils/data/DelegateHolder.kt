/*
 * Adapts one stored object to several unrelated callback interfaces, with behavior picked by the
 * integer `type` tag and by the runtime class of `delegate`. Each constructor sets both fields
 * once, and every method then casts `delegate` to the class it expects without checking, so
 * calling a method on a holder built for another purpose throws ClassCastException. The image
 * methods forward to a `y1_2` delegate and rewrap any acquired image through `wrapImageProxy`. The
 * HTTP callbacks decode a JSON list into a map for the delegate, and `parseId3Tag` reuses a
 * ten-byte reader to peek over consecutive ID3 tags.
 */
package co.zenrivel.zenrivel.utils.data

import analytics.AnalyticsTracker
import android.content.Context
import android.util.Size
import android.view.Surface
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.E_2
import androidx.camera.core.P_2
import androidx.camera.core.impl.S_2
import androidx.camera.core.impl.T_2
import androidx.camera.core.impl.j0_2
import androidx.camera.core.impl.v0_2
import androidx.media3.common.C_2
import bytes.ByteArrayReader
import capture.CaptureResultData
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadDialog
import com.amplitude.experiment.evaluation.u_2
import com.amplitude.experiment.evaluation.y_2
import com.datadog.android.rum.RumSessionListener
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import consumers.ValueConsumer
import extractor.PeekableInput
import id3.FrameFilter
import id3.TagDecoder
import imaging.CaptureImageInfo
import io.reactivex.rxjava3.disposables.Disposable
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Converter
import storage.CrashFileStore
import upload.UploadHost

class DelegateHolder : ValueConsumer, Callback, RumSessionListener, UploadHost, T_2,
    Converter<ResponseBody, Optional<*>> {

    /**
     * Chooses the branch in `accept`, where 0 is handled separately from every other value;
     * constructors set 5, 6, 12 or a caller-supplied value.
     */
    val type: Int
    /**
     * Fixed at construction; its class must match the methods that will be called on this holder.
     */
    val delegate: Any?

    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    constructor(analytics: AnalyticsTracker) {
        this.type = 6
        this.delegate = analytics
    }

    constructor(store: CrashFileStore) {
        this.type = 5
        // Only builds the path to a settings JSON file in the store's root directory; nothing is
        // opened or created here.
        this.delegate = File(
            store.rootDir as File,
            "com.crashlytics.settings.json"
        )
    }

    constructor(type: Int) {
        this.type = type
        // Tag 10 gets an empty concurrent map for `lookupValue`; any other tag gets a ten-byte
        // reader, one ID3 header long, for `parseId3Tag`.
        this.delegate = when (type) {
            10 -> ConcurrentHashMap<Any?, Any?>(16)
            else -> ByteArrayReader(10)
        }
    }

    constructor(quirks: j0_2) {
        this.type = 12
        // The cast is to a nullable type, so a lookup that finds no such quirk stores null.
        this.delegate = quirks.g(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
    }

    override fun onConfirmed() {
        // Passes `true` to the dialog's camera-upload preparation; `delegate` must be an
        // UploadDialog.
        UploadDialog.prepareCameraUpload(delegate as UploadDialog, true)
    }

    override fun accept(o: Any?) {
        // Tag 0 treats the value as the subscription to a repository's state stream; every other
        // tag treats it as an error and logs it.
        when (type) {
            0 -> {
                // The cast only asserts the type; the disposable itself is not used.
                o as Disposable
                val repository = delegate as PageableDataRepository<*>
                // Loads the first page when nothing has been emitted yet.
                if (!repository.stateSubject.hasValue()) {
                    repository.reload()
                }
            }

            else -> {
                val error = o as Throwable
                l2_2.b(delegate as Logger, "VideoChatPerformanceMonitorTimer", error, 4)
            }
        }
    }

    override fun b(): E_2? {
        // A null image from the delegate stays null; a non-null one is wrapped with its size and
        // timestamp.
        return wrapImageProxy((delegate as y1_2).b())
    }

    override fun c(): Int {
        return (delegate as y1_2).c()
    }

    override fun close() {
        (delegate as y1_2).close()
    }

    override fun convert(value: ResponseBody): Optional<*>? {
        // A null result from the wrapped converter becomes Optional.empty() rather than null.
        return Optional.ofNullable((delegate as Converter<ResponseBody, *>).convert(value))
    }

    override fun onSessionStarted(sessionId: String, isDiscarded: Boolean) {
        // `delegate` must be an array of at least two listeners; only indexes 0 and 1 are
        // notified, in that order.
        val listeners = delegate as Array<RumSessionListener>
        for (i in 0 until 2) {
            listeners[i].onSessionStarted(sessionId, isDiscarded)
        }
    }

    override fun e() {
        (delegate as y1_2).e()
    }

    override fun f(): Int {
        return (delegate as y1_2).f()
    }

    override fun g(): E_2? {
        return wrapImageProxy((delegate as y1_2).g())
    }

    override fun getHeight(): Int {
        return (delegate as y1_2).getHeight()
    }

    override fun getSurface(): Surface? {
        return (delegate as y1_2).getSurface()
    }

    override fun getWidth(): Int {
        return (delegate as y1_2).getWidth()
    }

    override fun h(listener: S_2, executor: Executor) {
        // The delegate receives a `P_2` built from this holder, the listener and 1, not the raw
        // listener.
        val wrappedListener = P_2(this, listener, 1)
        (delegate as y1_2).h(wrappedListener, executor)
    }

    fun lookupValue(descriptor: SerialDescriptor, key: kotlinx.serialization.json.internal.r_2): Any? {
        // Two-level lookup: the descriptor selects an inner map and `key` selects the value; a
        // missing entry at either level gives null. Needs a holder built with tag 10.
        val map = (delegate as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        return map?.get(key)
    }

    /**
     * Peeks over every ID3 tag at the input's start, decodes only the first, and leaves the peek
     * position just past all of them. Example: tags with sizes 100 and 20 give peekedLength 110 +
     * 30 = 140, with metadata from the first tag only.
     */
    fun parseId3Tag(input: PeekableInput, framePredicate: FrameFilter): C_2? {
        val buffer = delegate as ByteArrayReader
        var metadata: C_2? = null
        var peekedLength = 0
        while (true) {
            try {
                // Running out of input before a full ten-byte header ends the scan with what was
                // found so far.
                input.peekFully(buffer.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            buffer.setPosition(0)
            // 4801587 is 0x494433, the bytes "ID3" that open a tag header.
            if (buffer.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the version and flag bytes to reach the four-byte size at offset 6.
            buffer.skipBytes(3)
            // The size is synchsafe, seven bits per byte, so bytes 00 00 02 01 give 2*128 + 1 =
            // 257.
            val tagSize = buffer.readSynchSafeInt()
            // The stored size excludes the ten-byte header.
            val tagLength = tagSize + 10
            if (metadata == null) {
                val tagBytes = ByteArray(tagLength)
                // The decoder gets header and body in one array: header copied from the buffer,
                // body peeked right after it.
                System.arraycopy(buffer.data, 0, tagBytes, 0, 10)
                input.peekFully(tagBytes, 10, tagSize, false)
                metadata = TagDecoder(framePredicate).decode(tagLength, tagBytes)
            } else {
                // Later tags are only stepped over so that `peekedLength` still covers them.
                input.advancePeekPosition(tagSize, false)
            }
            peekedLength += tagLength
        }
        // Rewinds the peek, then advances by the total so the caller can peek at the data after
        // the tags.
        input.peekPosition = 0
        input.advancePeekPosition(peekedLength, false)
        // Null when the input does not start with an ID3 header.
        return metadata
    }

    override fun onCancelled() {}

    /**
     * Network failures, non-2xx codes and decode errors all reach the delegate's `c`; only a
     * decoded list reaches `b`.
     */
    override fun onFailure(call: Call, e: IOException) {
        (delegate as com.amplitude.experiment.util.a_2).c(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val successful: Boolean
        try {
            // Reading `isSuccessful` inside the try sends any IOException down the same failure
            // path.
            successful = response.isSuccessful
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        val future = delegate as com.amplitude.experiment.util.a_2
        try {
            if (successful) {
                val body = response.body?.string() ?: ""
                try {
                    // Each decoded element is keyed by its `a` field; with duplicate keys
                    // `associateBy` keeps the later element.
                    val flags = y_2.a.decodeFromString<List<u_2>>(body)
                    future.b(flags.associateBy { it.a })
                    return
                } catch (e: SerializationException) {
                    future.c(e)
                    return
                }
            }
            // Example: a 404 fails the delegate with "Non-successful response: 404".
            future.c(IOException("Non-successful response: " + response.code))
            response.close()
            return
        } catch (e: IOException) {
            // Covers IOExceptions thrown while reading the body as well.
            onFailure(call, e)
        }
    }

    override fun getContext(): Context {
        // requireContext throws when the dialog is not attached to a context.
        return (delegate as UploadDialog).requireContext()
    }

    companion object {
        @JvmStatic
        fun wrapImageProxy(image: E_2?): androidx.camera.core.T_2? {
            if (image == null) {
                return null
            }
            val tagBundle = v0_2.b
            // The wrapper reuses the image's own width and height and carries image info built
            // from the `v0_2.b` tag bundle and the timestamp of `image.p0()`.
            return androidx.camera.core.T_2(
                image, Size(image.width, image.height),
                CaptureImageInfo(CaptureResultData(null, tagBundle, image.p0().timestamp))
            )
        }
    }
}
