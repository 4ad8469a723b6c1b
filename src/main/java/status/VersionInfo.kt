/*
 * Parcels an int and a boolean as numbered fields, the int first, the reverse of StatusFlags, for
 * CREATOR from ParcelCreator(18) to read back.
 */
package status

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import com.google.android.gms.internal.mlkit_vision_common.n2_2

/** A value and a flag, parcelled as the fields [ParcelCreator] kind 18 reads. */
class VersionInfo(val value: Int, val flag: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = n2_2.h(dest, 20293)
        n2_2.j(dest, 1, 4)
        dest.writeInt(value)
        n2_2.j(dest, 2, 4)
        // The boolean goes out as the int 1 for true or 0 for false, as field 2.
        dest.writeInt(if (flag) 1 else 0)
        n2_2.i(dest, start)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<VersionInfo> = ParcelCreator(18) as Parcelable.Creator<VersionInfo>
    }
}
