package values

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** A value under a name; parcelled name first, as [ParcelCreator] kind 26 reads it. */
class NamedValue(val value: Int, val name: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<NamedValue> = ParcelCreator(26) as Parcelable.Creator<NamedValue>
    }
}
