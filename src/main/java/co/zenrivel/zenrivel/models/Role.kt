package co.zenrivel.zenrivel.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import app.serializers.RoleLookup

/** A coach assignment's role; value is the string the API sends. */
enum class Role(val value: String) : Parcelable {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    CARE("care"),
    CONNECT("connect"),
    ON_DEMAND("on_demand"),
    UNKNOWN("unknown");

    override fun describeContents(): Int = 0

    // ParcelCreator(20) reads the name back with valueOf.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Role> = ParcelCreator(20) as Parcelable.Creator<Role>

        fun fromValue(value: String?): Role = RoleLookup.fromValue(value)
    }
}
