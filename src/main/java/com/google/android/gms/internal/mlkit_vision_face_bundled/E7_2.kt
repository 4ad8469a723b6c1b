package com.google.android.gms.internal.mlkit_vision_face_bundled

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream

/** Field sizes. */
object E7_2 {
    /** Bytes the tag of field [fieldNumber] takes. */
    @JvmStatic
    fun p(fieldNumber: Int): Int = CodedOutputStream.computeTagSize(fieldNumber)
}
