/*
 * Carries the next section's name and the completed section's state id across a parcel, written as
 * a string then a long, so reading has to follow that order.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.os.Parcel
import android.os.Parcelable

import co.zenrivel.zenrivel.ixvetor.recording.ParcelableFactory

data class SectionCompletedData(
    val nextSectionName: String,
    val planSectionStateId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nextSectionName)
        dest.writeLong(planSectionStateId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionCompletedData> = ParcelableFactory(6)
    }
}
