package reader

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** What [ParcelCreator] makes for a type number it does not know; it parcels no data. */
class ParcelReader(parcel: Parcel) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ParcelReader> = ParcelCreator(-1) as Parcelable.Creator<ParcelReader>
    }
}
