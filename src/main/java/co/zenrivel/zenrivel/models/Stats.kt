package co.zenrivel.zenrivel.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The companion object also lets code declare extension functions called as Stats.something.
 */
data class Stats(
    val description: String,
    val value: Int
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stats> = object : Parcelable.Creator<Stats> {
            // Reads in the order writeToParcel wrote: description, then value.
            override fun createFromParcel(parcel: Parcel): Stats = Stats(parcel.readString() ?: "", parcel.readInt())

            override fun newArray(size: Int): Array<Stats?> = arrayOfNulls(size)
        }
    }
}
