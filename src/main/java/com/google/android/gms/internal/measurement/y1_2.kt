package com.google.android.gms.internal.measurement

import android.content.Context
import android.os.Build
import androidx.camera.core.impl.T_2

/** The image reader of a camera preview, which other readers wrap. */
interface y1_2 : T_2 {
    /** The device an analytics client reports: [d] its context, [c] whether it is reported. */
    class DeviceInfo(@JvmField val kind: Int) {
        @JvmField var d: Context? = null
        @JvmField var c = true
        @JvmField var model: String? = null

        /** Reads the device's values ahead of the first event. */
        fun l() {
            if (c) {
                model = Build.MODEL
            }
        }
    }

    companion object {
        operator fun invoke(kind: Int): DeviceInfo = DeviceInfo(kind)
    }
}
