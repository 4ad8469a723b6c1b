/*
 * Parcels a boolean and an int as numbered fields, the boolean first, for CREATOR from
 * ParcelCreator(16) to read back.
 */
package status

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** A flag and a value, parcelled as the fields [ParcelCreator] kind 16 reads. */
class StatusFlags(val flag: Boolean, val value: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = n2_2.h(dest, 20293)
        n2_2.j(dest, 1, 4)
        // The boolean goes out as the int 1 for true or 0 for false.
        dest.writeInt(if (flag) 1 else 0)
        n2_2.j(dest, 2, 4)
        dest.writeInt(value)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<StatusFlags> = ParcelCreator(16) as Parcelable.Creator<StatusFlags>
    }
}
