package com.google.android.gms.internal.mlkit_vision_face_bundled

import coil3.decode.DecodeUtils
import coil3.size.Scale
import coil3.size.Size

/** Image sizing. */
object w6_2 {
    /** The size to decode a [srcWidth] x [srcHeight] image at, packed as width << 32 | height. */
    @JvmStatic
    fun a(srcWidth: Int, srcHeight: Int, targetSize: Size, scale: Scale, maxSize: Size): Long {
        val dstSize = DecodeUtils.computeDstSize(srcWidth, srcHeight, targetSize, scale, maxSize)
        return (dstSize.first.toLong() shl 32) or (dstSize.second.toLong() and 0xffffffffL)
    }
}
