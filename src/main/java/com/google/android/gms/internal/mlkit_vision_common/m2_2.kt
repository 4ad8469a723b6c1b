package com.google.android.gms.internal.mlkit_vision_common

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads fields of a parcel written as a header-tagged object: each field starts with a header int
 * whose low 16 bits are the field id and whose high 16 bits are its size (0xFFFF: the size follows
 * as its own int). Also holds two small helpers for catch blocks and logs ([n], [g]).
 */
object m2_2 {
    /** Rethrows a cancellation, so a caught exception never swallows it. */
    @JvmStatic
    fun n(t: Throwable) {
        if (t is CancellationException) throw t
    }

    /** A short id of [obj] for log lines. */
    @JvmStatic
    fun g(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

    /** The size of the field that [header] starts. */
    @JvmStatic
    fun m(parcel: Parcel, header: Int): Int =
        if (header and -0x10000 != -0x10000) (header shr 16) and 0xFFFF else parcel.readInt()

    /** Reads the object header and returns the position where the object ends. */
    @JvmStatic
    fun p(parcel: Parcel): Int {
        val header = parcel.readInt()
        val size = m(parcel, header)
        val start = parcel.dataPosition()
        if (header and 0xFFFF != 0x4F45) throw IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(header))
        val end = start + size
        if (end < start || end > parcel.dataSize()) throw IllegalStateException("Size read is invalid start=$start end=$end")
        return end
    }

    /** Fails unless the whole object up to [end] was read. */
    @JvmStatic
    fun f(parcel: Parcel, end: Int) {
        if (parcel.dataPosition() != end) throw IllegalStateException("Overread allowed size end=$end")
    }

    /** Skips a field this reader does not know. */
    @JvmStatic
    fun o(parcel: Parcel, header: Int) {
        parcel.setDataPosition(parcel.dataPosition() + m(parcel, header))
    }

    @JvmStatic
    fun k(parcel: Parcel, header: Int): Int {
        m(parcel, header)
        return parcel.readInt()
    }

    @JvmStatic
    fun h(parcel: Parcel, header: Int): Boolean = k(parcel, header) != 0

    @JvmStatic
    fun l(parcel: Parcel, header: Int): Long {
        m(parcel, header)
        return parcel.readLong()
    }

    /** Reads a field whose size may be 0 (null); the position then moves past the field whatever [read] consumed. */
    private inline fun <T> field(parcel: Parcel, header: Int, read: () -> T): T? {
        val size = m(parcel, header)
        val start = parcel.dataPosition()
        if (size == 0) return null
        val value = read()
        parcel.setDataPosition(start + size)
        return value
    }

    @JvmStatic
    fun c(parcel: Parcel, header: Int): String? = field(parcel, header) { parcel.readString() }

    @JvmStatic
    fun a(parcel: Parcel, header: Int): Bundle? = field(parcel, header) { parcel.readBundle() }

    @JvmStatic
    fun j(parcel: Parcel, header: Int): IBinder? = field(parcel, header) { parcel.readStrongBinder() }

    @JvmStatic
    fun <T : Parcelable> b(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        field(parcel, header) { creator.createFromParcel(parcel) }

    @JvmStatic
    fun <T : Parcelable> d(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? =
        field(parcel, header) { parcel.createTypedArray(creator) }

    @JvmStatic
    fun <T : Parcelable> e(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        field(parcel, header) { parcel.createTypedArrayList(creator) }
}
