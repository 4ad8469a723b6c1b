/*
 * Rebuilds UploadPayload from a parcel by reading name, path, then length, as writeToParcel wrote
 * them; a null string throws.
 */
package co.zenrivel.zenrivel.repositories

import android.os.Parcel
import android.os.Parcelable

class UploadPayloadCreator : Parcelable.Creator<UploadPayload?> {
    override fun createFromParcel(parcel: Parcel): UploadPayload =
        UploadPayload(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
        )

    override fun newArray(size: Int): Array<UploadPayload?> {
        return arrayOfNulls(size)
    }
}
