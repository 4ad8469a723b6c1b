/*
 * Parcelable wrapper around the list of growth focus area filters, passed between the results
 * screen and the filter sheet.
 */
package co.zenrivel.zenrivel.discover.search

import android.os.Parcel
import android.os.Parcelable
import co.zenrivel.zenrivel.ixvetor.recording.ParcelableFactory
import java.util.ArrayList

data class FilterOptions(
    val growthFocusAreaFilters : ArrayList<GrowthFocusAreaFilter>
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<FilterOptions> = ParcelableFactory(3)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so a reader knows how many filter records follow, each in
        // GrowthFocusAreaFilter's field order.
        dest.writeInt(growthFocusAreaFilters.size)
        for (filter in growthFocusAreaFilters) {
            filter.writeToParcel(dest, flags)
        }
    }
}
