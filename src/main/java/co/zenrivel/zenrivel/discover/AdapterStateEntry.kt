/*
 * Pairs a string id with a Parcelable so one saved nested-list state can go into a Parcel and come
 * back out.
 */
package co.zenrivel.zenrivel.discover

import android.os.Parcel
import android.os.Parcelable

class AdapterStateEntry(
    val uniqueId: String,
    val parcelable: Parcelable) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdapterStateEntry> {
            // Reads in the same order writeToParcel writes, first the string and then the
            // parcelable. If either one is null, the non-null assertion throws.
            override fun createFromParcel(parcel: Parcel): AdapterStateEntry = AdapterStateEntry(
                parcel.readString()!!,
                parcel.readParcelable(AdapterStateEntry::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<AdapterStateEntry?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(obtain: Parcel, i: Int) {
        obtain.writeString(uniqueId)
        obtain.writeParcelable(parcelable, i)
    }
}
