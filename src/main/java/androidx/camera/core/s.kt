package androidx.camera.core

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.Config.OptionPriority

/** Capture request options gathered with their priority; a later value for a key replaces it. */
class s {
    @JvmField val options = LinkedHashMap<CaptureRequest.Key<*>, Pair<Any?, OptionPriority>>()

    fun <T> a(key: CaptureRequest.Key<T>, value: T, priority: OptionPriority) {
        options[key] = value to priority
    }
}
