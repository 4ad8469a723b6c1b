/*
 * Writes the options as a parcel of numbered fields: the nested ConnectionOptions as field 1, the
 * two flags as ints 1 or 0 in fields 2 and 3, and the id arrays in fields 4 and 6 around the value
 * in field 5. CREATOR reads the parcel back.
 */
package app.parcel2

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** [ConnectionOptions] with two flags, a value and two id lists, as [ParcelCreator] kind 2 reads them. */
class ArrayOptions(
    val connectionOptions: ConnectionOptions?,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val firstIds: IntArray?,
    val value: Int,
    val secondIds: IntArray?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every field write sits between this call, which returns start, and the closing call that
        // is given start back.
        val start = n2_2.h(dest, 20293)
        n2_2.d(dest, 1, connectionOptions, flags)
        n2_2.j(dest, 2, 4)
        dest.writeInt(if (firstFlag) 1 else 0)
        n2_2.j(dest, 3, 4)
        dest.writeInt(if (secondFlag) 1 else 0)
        writeIds(dest, 4, firstIds)
        n2_2.j(dest, 5, 4)
        dest.writeInt(value)
        writeIds(dest, 6, secondIds)
        n2_2.i(dest, start)
    }

    private fun writeIds(dest: Parcel, id: Int, ids: IntArray?) {
        // A null array writes no field at all, so its number is simply absent from the parcel.
        if (ids == null) return
        val start = n2_2.h(dest, id)
        dest.writeIntArray(ids)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ArrayOptions> = ParcelCreator(2) as Parcelable.Creator<ArrayOptions>
    }
}
