/*
 * Holds one payload whose type is fixed by the constructor that built it. kind records which
 * constructor that was, and flag is a boolean whose meaning depends on kind. Each method casts
 * payload to the type it needs, so it expects an instance from the matching constructor. The zoom
 * methods need the camera-characteristics holder, and wrapCallback, combineFutures and cancelAll
 * need the request-list holder. runOnce and reset need the Action holder, addIndex and build need
 * the kind 8 holder, addEntries needs the map holder, and the write methods need the CharSink
 * holder.
 */
package app.settings

import actions.Action
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.util.Range
import android.util.SparseBooleanArray

import androidx.camera.camera2.internal.E_2
import androidx.camera.camera2.internal.S_2
import androidx.camera.camera2.internal.a0_2
import androidx.camera.camera2.internal.i_2
import androidx.camera.camera2.internal.k_2
import androidx.camera.camera2.internal.o0_2
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.core.impl.Config.OptionPriority
import androidx.camera.core.impl.utils.executor.j_2
import androidx.camera.core.s
import androidx.camera.video.internal.encoder.F_2
import androidx.compose.foundation.text.input.internal.selection.n_2

import checks.Guards
import co.zenrivel.zenrivel.signup.MultiBuilder

import com.google.android.gms.internal.measurement.F1_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face.A3_2
import com.google.android.gms.internal.mlkit_vision_face.D4_2
import com.google.android.gms.internal.mlkit_vision_face.zzkr
import com.google.android.gms.internal.mlkit_vision_face.zzks
import com.google.android.gms.internal.mlkit_vision_face_bundled.p4_2
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.O_2

import consumers.ValueConsumer
import futures.FutureOps
import futures.ReadyFutures

import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects

import kotlinx.serialization.json.internal.H_2

import naming.NamedItem
import runnables.SwitchRunnable
import notifications.NotificationsViewModel
import settings.SettingsViewModel as LanguageViewModel
import co.zenrivel.zenrivel.utils.ErrorReporter
import text.CharSink
import wrappers.ResultWrapper

class TaggedHolder : ValueConsumer, D4_2, o0_2, androidx.compose.foundation.text.input.internal.selection.c_2 {
    /**
     * Each constructor sets this to a fixed value: 4 for a task, 5 for camera characteristics, 6
     * for the S_2 holder, 7 for n_2, 9 for an Action, 10 for a Uri, 11 for a CharSink and 12 for
     * the request list. The two remaining constructors take the value from the caller.
     */
    val kind: Int
    /**
     * Its meaning depends on kind. It can be the setting value that accept restores, zoom-override
     * support for kind 5, request tracking for kind 12, the already-ran marker for runOnce, the
     * sealed marker after build, or the thick or thin choice in zza.
     */
    var flag: Boolean = false
    val payload: Any?

    constructor(uri: Uri?, initialFlag: Boolean, ignored: Boolean) {
        kind = 10
        payload = uri
        flag = initialFlag
    }

    constructor(source: n_2?, initialFlag: Boolean) {
        kind = 7
        payload = source
        flag = initialFlag
    }

    constructor(value: Any?, kind: Int, initialFlag: Boolean) {
        this.kind = kind
        flag = initialFlag
        payload = value
    }

    constructor(action: Action?) {
        kind = 9
        payload = action
        flag = false
    }

    constructor(task: Task<*>) {
        kind = 4
        // flag is a snapshot of the task taken here and is not refreshed later.
        flag = task.l()
        payload = task.h()
    }

    constructor(sink: CharSink?) {
        kind = 11
        payload = sink
        flag = true
    }

    override fun a(totalCaptureResult: TotalCaptureResult?) {
    }

    override fun accept(value: Any?) {
        // Restore the previous setting and report the failure
        when (kind) {
            // Only kind 0 targets the language view model. Every other kind falls into the
            // notifications branch, so its payload must be a NotificationsViewModel. In both
            // branches the value must be a Throwable, or the cast fails before anything is
            // restored.
            0 -> {
                val error = value as Throwable
                val viewModel = payload as LanguageViewModel
                viewModel.optedIntoAutomaticTranslation.setValue(flag)
                l2_2.b(ErrorReporter(), "ToggleLanguageSettings", error, 4)
            }
            else -> {
                val error = value as Throwable
                val viewModel = payload as NotificationsViewModel
                viewModel.enabledLiveData.setValue(flag)
                l2_2.b(ErrorReporter(), "ToggleSMSSettings", error, 4)
            }
        }
    }

    override fun b(options: s) {
        // The zoom ratio of 1.0 is set on every call. The settings override is added only when the
        // constructor found support and the device runs API 34 or later.
        options.a(
            CaptureRequest.CONTROL_ZOOM_RATIO,
            1.0f,
            OptionPriority.REQUIRED
        )
        if (!flag) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            options.a(
                CaptureRequest.CONTROL_SETTINGS_OVERRIDE,
                1,
                OptionPriority.REQUIRED
            )
        }
    }

    override fun c(): Float {
        // This is the upper bound of the range read by the kind 5 constructor. If the camera
        // reported no range, payload is null and this cast fails.
        return (payload as Range<Float>).upper
    }

    constructor(characteristics: CameraCharacteristicsCompat) {
        kind = 5
        var supportsOverride = false
        flag = false
        // This is null when the characteristics carry no zoom ratio range. c and e read its
        // bounds.
        payload = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) as Range<*>?
        // Zoom settings override is only reported on API 34+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val overrides = characteristics.toCameraCharacteristics()
                .get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES)
            if (overrides != null) {
                for (mode in overrides) {
                    // 1 is the same value that b writes for CONTROL_SETTINGS_OVERRIDE. For
                    // example, overrides [0, 1] set flag to true, while [0] or null leaves it
                    // false.
                    if (mode == 1) {
                        supportsOverride = true
                        break
                    }
                }
            }
        }
        flag = supportsOverride
    }

    override fun e(): Float {
        return (payload as Range<Float>).lower
    }

    override fun f() {
    }

    constructor(enabled: Boolean) {
        kind = 12
        // This list collects the futures added by wrapCallback. enabled becomes flag, and when it
        // is false, callbacks pass through and the list stays empty.
        payload = Collections.synchronizedList(ArrayList<Any?>())
        flag = enabled
    }

    fun addIndex(index: Int) {
        // Indices can be added only before build. Once build sets flag, this state check rejects
        // further additions.
        Guards.checkState(!flag)
        (payload as SparseBooleanArray).append(index, true)
    }

    constructor(kind: Int) {
        this.kind = kind
        payload = when (kind) {
            // Kind 8 gets a SparseBooleanArray for addIndex and build. Any other kind gets a
            // two-slot HashMap for addEntries, and flag stays at its default false.
            8 -> SparseBooleanArray()
            else -> HashMap<Any?, Any?>(2)
        }
    }

    constructor(owner: k_2?, executor: j_2?) {
        kind = 6
        flag = false
        payload = S_2()
    }

    fun addEntries(entry: NamedItem) {
        // A name that is already present keeps its first entry. For example, adding A with names x
        // and y, then B with y and z, maps x and y to A and z to B.
        for (key: String in entry.names() as Collection<String>) {
            val map = (payload as HashMap<String, Any?>)
            if (!map.containsKey(key)) {
                map.put(key, entry)
            }
        }
    }

    fun build(): androidx.media3.common.m_2 {
        // build can run only once, because setting flag makes a second build or a later addIndex
        // fail the state check. The holder's own SparseBooleanArray is what is handed to m_2.
        Guards.checkState(!this.flag)
        flag = true
        return androidx.media3.common.m_2(payload as SparseBooleanArray?)
    }

    fun wrapCallback(captureCallback: CameraCaptureSession.CaptureCallback?): CameraCaptureSession.CaptureCallback? {
        // With tracking off, the caller's callback is returned unchanged and nothing is recorded.
        if (!flag) {
            return captureCallback
        }
        val monitor = i_2(3)
        val requests = payload as MutableList<Any?>
        val completer = monitor.b as androidx.concurrent.futures.k_2
        // Track the request so combineFutures and cancelAll can see it
        requests.add(completer)
        val onDone = SwitchRunnable(this, 21, monitor, completer)
        completer.c.a(onDone, p4_2.a())
        // The E_2 is built from the monitor first and the caller's callback second.
        return E_2(Arrays.asList<CameraCaptureSession.CaptureCallback?>(monitor, captureCallback))
    }

    fun combineFutures(): O_2 {
        val requests = payload as List<Any?>
        if (requests.isEmpty()) {
            // With no tracked requests, ReadyFutures.EMPTY is returned without calling FutureOps.
            return ReadyFutures.EMPTY
        }
        return FutureOps.wrap(FutureOps.transform(FutureOps.combine(
            ArrayList<Any?>(requests)
        ),
            F_2(2), p4_2.a()))
    }

    @Synchronized
    fun runOnce() {
        // flag is set before invoke, so even if the action throws, it is not run again until
        // reset. Both methods lock this holder, so two threads cannot both pass this check.
        if (flag) {
            return
        }
        flag = true
        (payload as Action).invoke()
    }

    @Synchronized
    fun reset() {
        // This re-arms runOnce, so its next call invokes the action again.
        flag = false
    }

    /**
     * Numbers are appended as decimal text; for example, writeByte(-5) appends "-5".
     */
    fun writeByte(b: Byte) {
        (payload as CharSink).append(b.toLong().toString())
    }

    fun writeChar(c: Char) {
        val sink: CharSink = (payload as CharSink)
        // One slot is reserved at the current position, then the char is stored there and position
        // advances by one.
        sink.ensureCapacity(sink.position, 1)
        (sink.chars as CharArray)[sink.position++] = c
    }

    fun writeInt(value: Int) {
        (payload as CharSink).append(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        (payload as CharSink).append(value.toString())
    }

    fun writeString(value: String) {
        (payload as CharSink).append(
            value
        )
    }

    fun writeShort(value: Short) {
        (payload as CharSink).append(value.toLong().toString())
    }

    fun writeQuotedString(value: String) {
        val sink: CharSink = (payload as CharSink)
        // The two extra slots hold the opening and closing quotes on the path where no character
        // needs escaping.
        val required = value.length + 2
        sink.ensureCapacity(sink.position, required)
        val chars = sink.chars as CharArray
        val quoteIndex = sink.position
        val contentStart = quoteIndex + 1
        chars[quoteIndex] = '"'
        val length: Int = value.length
        value.toCharArray(chars, contentStart, 0, length)
        // For example, "ab" written at position 10 puts a quote at 10, a at 11 and b at 12.
        // contentEnd is then 13, the closing quote goes at 13 and position ends at 14.
        val contentEnd: Int = length + contentStart
        // Copied verbatim first; from the first character that needs escaping, rewrite the rest escaped
        var position: Int = contentStart
        while (position < contentEnd) {
            val current = chars[position]
            val markers = H_2.b
            // A character whose code lies inside the H_2.b table and has a non-zero entry switches
            // to the escaping loop at that character. Characters beyond the table are copied as
            // they are.
            if (current.code < markers.size && markers[current.code].toInt() != 0) {
                val valueLength = value.length
                // Reading resumes from the original string at the same offset, not from the
                // buffer, because expanded escapes overwrite raw characters that are still to be
                // processed.
                var index = position - contentStart
                while (index < valueLength) {
                    // Each character gets room for two chars before writing. sink.chars is read
                    // again after every capacity call instead of reusing the local chars array.
                    sink.ensureCapacity(position, 2)
                    val charAt: Char = value[index]
                    val escapeMarkers = H_2.b
                    val marker: Byte = if (charAt.code < escapeMarkers.size) escapeMarkers[charAt.code] else 0.toByte()
                    if (marker.toInt() == 0) {
                        (sink.chars as CharArray)[position] = charAt
                        position++
                    } else if (marker.toInt() == 1) {
                        // Marker 1 takes its replacement text from H_2.a for that code. Any other
                        // non-zero marker is written as a backslash followed by the marker byte as
                        // a char.
                        val escaped: String = H_2.a[charAt.code]!!
                        sink.ensureCapacity(position, escaped.length)
                        escaped.toCharArray(sink.chars as CharArray, position, 0, escaped.length)
                        position += escaped.length
                        sink.position = position
                    } else {
                        val buffer = sink.chars as CharArray
                        buffer[position] = '\\'
                        buffer[position + 1] = marker.toInt().toChar()
                        position += 2
                        sink.position = position
                    }
                    index++
                }
                // The escaping path writes its own closing quote and returns, so the ending below
                // runs only when nothing was escaped.
                sink.ensureCapacity(position, 1)
                (sink.chars as CharArray)[position] = '"'
                sink.position = position + 1
                return
            }
            position++
        }
        chars[contentEnd] = '"'
        sink.position = contentEnd + 1
    }

    fun flush() {
    }

    fun cancelAll() {
        // The loop works on a LinkedList copy, so the payload list keeps its entries. Each future
        // is cancelled with true, and a null entry ends the loop with an exception from
        // requireNonNull.
        val linkedList = LinkedList<O_2?>(payload as MutableList<O_2?>?)
        while (!linkedList.isEmpty()) {
            val poll = linkedList.poll()
            Objects.requireNonNull<Any?>(poll)
            poll!!.cancel(true)
        }
    }

    fun clear() {
    }

    fun newLongField(value: Long, name: String?): F1_2 {
        // The three field factories differ only in the value type and the trailing int passed to
        // F1_2 along with this holder and the name.
        return F1_2(this, name, value, 0)
    }

    fun newStringField(name: String?, value: String?): F1_2 {
        return F1_2(this, name, value, 3)
    }

    fun newBooleanField(name: String?, value: Boolean): F1_2 {
        return F1_2(this, name, value, 1)
    }

    override fun zza(): ResultWrapper {
        val builder = a0_2(26)
        // A set flag picks TYPE_THICK, otherwise TYPE_THIN. payload must be a zzks or null for the
        // cast below.
        builder.e =
            (if (flag) zzkr.TYPE_THICK else zzkr.TYPE_THIN)
        val content = MultiBuilder(6)
        content.value =
            (payload as zzks?)
        builder.g = A3_2(content)
        return ResultWrapper(builder, 0)
    }
}
