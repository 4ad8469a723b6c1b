/*
 * Rebuilds Xray.Unknown from a Parcel, reading id and then type, the same order that
 * Unknown.writeToParcel writes them.
 */
package co.zenrivel.zenrivel.network.data.responses

import android.os.Parcel
import android.os.Parcelable

class UnknownCreator : Parcelable.Creator<Xray.Unknown> {
    override fun createFromParcel(parcel: Parcel) = Xray.Unknown(
        id = parcel.readInt(),
        type = parcel.readString()!!
    )

    override fun newArray(size: Int) = arrayOfNulls<Xray.Unknown>(size)
}
