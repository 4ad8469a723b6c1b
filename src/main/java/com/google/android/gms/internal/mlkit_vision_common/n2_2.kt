package com.google.android.gms.internal.mlkit_vision_common

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * Writes a parcel as a header-tagged object, the layout [m2_2] reads: each field starts with a
 * header int whose low 16 bits are the field id and whose high 16 bits are its size (0xFFFF: the
 * size follows as its own int). A null value writes no field.
 */
object n2_2 {
    /** Starts a field whose size is filled in by [i]; returns where its data starts. */
    @JvmStatic
    fun h(parcel: Parcel, id: Int): Int {
        parcel.writeInt(id or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** Ends the field begun at [start], writing its size. */
    @JvmStatic
    fun i(parcel: Parcel, start: Int) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    /** Writes the header of a field of a known [size]. */
    @JvmStatic
    fun j(parcel: Parcel, id: Int, size: Int) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id or -0x10000)
            parcel.writeInt(size)
        } else {
            parcel.writeInt(id or (size shl 16))
        }
    }

    private inline fun field(parcel: Parcel, id: Int, value: Any?, write: () -> Unit) {
        if (value == null) return
        val start = h(parcel, id)
        write()
        i(parcel, start)
    }

    @JvmStatic
    fun e(parcel: Parcel, id: Int, value: String?) = field(parcel, id, value) { parcel.writeString(value) }

    @JvmStatic
    fun c(parcel: Parcel, id: Int, value: IBinder?) = field(parcel, id, value) { parcel.writeStrongBinder(value) }

    @JvmStatic
    fun b(parcel: Parcel, id: Int, value: Bundle?) = field(parcel, id, value) { parcel.writeBundle(value) }

    @JvmStatic
    fun d(parcel: Parcel, id: Int, value: Parcelable?, flags: Int) =
        field(parcel, id, value) { value!!.writeToParcel(parcel, flags) }

    @JvmStatic
    fun <T : Parcelable> f(parcel: Parcel, id: Int, value: Array<T>?, flags: Int) =
        field(parcel, id, value) { parcel.writeTypedArray(value, flags) }
}
