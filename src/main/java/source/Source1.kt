package source

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** A source that parcels no data; [ParcelCreator] kind 7 makes it. */
class Source1 : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Source1> = ParcelCreator(7) as Parcelable.Creator<Source1>
    }
}
