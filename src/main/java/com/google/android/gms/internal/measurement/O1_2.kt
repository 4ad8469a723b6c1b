package com.google.android.gms.internal.measurement

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream

/** Varint sizes. */
object O1_2 {
    /** Bytes [value] takes as an unsigned varint, 1 to 5. */
    @JvmStatic
    fun q(value: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(value)
}
