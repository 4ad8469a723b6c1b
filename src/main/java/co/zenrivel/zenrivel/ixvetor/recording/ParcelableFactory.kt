/*
 * A single Creator implementation serves five classes. createFromParcel and newArray switch on the
 * same kind values (0, 3, 4, 5, 6), and both throw IllegalArgumentException for any other kind.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.os.Parcel
import android.os.Parcelable
import co.zenrivel.zenrivel.discover.search.FilterOptions
import co.zenrivel.zenrivel.discover.search.GrowthFocusAreaFilter
import co.zenrivel.zenrivel.manage.plans.plan.PlanIntroBottomSheetData
import co.zenrivel.zenrivel.manage.plans.plan.SectionCompletedData

/**
 * The Parcelable.Creator of several classes; kind selects the class. Each reads the fields in the
 * order the class's writeToParcel writes them.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableFactory<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Reads an int, then a string. The !! throws if the string was written as null.
        0 -> ContextQuestionReferrer(parcel.readInt(), parcel.readString()!!)
        3 -> {
            // The list length comes first, then that many filters. For example, size 2 reads int,
            // string, int twice.
            val size = parcel.readInt()
            val filters = ArrayList<GrowthFocusAreaFilter>(size)
            repeat(size) { filters.add(readGrowthFocusAreaFilter(parcel)) }
            FilterOptions(filters)
        }
        4 -> readGrowthFocusAreaFilter(parcel)
        // Eight fields are read in order. The fourth and eighth strings must be non-null, and the
        // seventh is a boolean stored as an int, where any nonzero value is true.
        5 -> PlanIntroBottomSheetData(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()!!,
        )
        6 -> SectionCompletedData(parcel.readString()!!, parcel.readLong())
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    } as T

    /**
     * The unchecked cast to Array<T?> holds only when T is the class that this kind builds.
     */
    override fun newArray(size: Int): Array<T?> = when (kind) {
        0 -> arrayOfNulls<ContextQuestionReferrer>(size)
        3 -> arrayOfNulls<FilterOptions>(size)
        4 -> arrayOfNulls<GrowthFocusAreaFilter>(size)
        5 -> arrayOfNulls<PlanIntroBottomSheetData>(size)
        6 -> arrayOfNulls<SectionCompletedData>(size)
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    } as Array<T?>

    /**
     * A filter is read as int, string, then a boolean stored as an int. Kinds 3 and 4 share this
     * method, so a filter reads the same alone or inside a FilterOptions list.
     */
    private fun readGrowthFocusAreaFilter(parcel: Parcel) =
        GrowthFocusAreaFilter(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
}
