/*
 * One selectable filter with an id, a label and an enabled flag, written to a Parcel field by
 * field.
 */
package co.zenrivel.zenrivel.discover.search

import android.os.Parcel
import android.os.Parcelable
import co.zenrivel.zenrivel.ixvetor.recording.ParcelableFactory

data class GrowthFocusAreaFilter(
    val id: Int,
    val displayName: String,
    val enabled: Boolean
) : Parcelable {
    /**
     * Returns a copy and leaves this instance unchanged; checkbox listeners use it to report a
     * toggle.
     */
    fun withEnabled(enabled:Boolean): GrowthFocusAreaFilter = copy(enabled = enabled)
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<GrowthFocusAreaFilter> = ParcelableFactory(4)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(displayName)
        // The flag is written as an int: 1 for true, 0 for false.
        dest.writeInt(if (enabled) 1 else 0)
    }
}
