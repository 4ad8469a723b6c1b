package com.datadog.android.core.internal.system

import android.media.MediaCodecInfo

/** Reads the device's media codecs: the count (s), one by index (a), and which features they need (m, r, y). */
interface b_2 {
    fun s(): Int

    fun a(index: Int): MediaCodecInfo

    fun m(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun r(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun y(): Boolean
}
