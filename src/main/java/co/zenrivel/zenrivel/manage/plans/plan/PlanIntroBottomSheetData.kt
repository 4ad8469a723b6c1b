/*
 * Carries the content of the plan intro bottom sheet as a Parcelable, with its creator supplied by
 * a shared factory.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.os.Parcel
import android.os.Parcelable
import co.zenrivel.zenrivel.ixvetor.recording.ParcelableFactory

data class PlanIntroBottomSheetData(
        val coachQuote:String?,
        val coachAvatarUrl:String?,
        val coachName:String?,
        val planName: String,
        val outcomes: String?,
        val topics: String?,
        val isFocused: Boolean,
        val organizationName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanIntroBottomSheetData> = ParcelableFactory(5)
    }

    override fun describeContents() = 0

    /**
     * Fields are written in declaration order, with the Boolean stored as 1 or 0. Whatever reads
     * this parcel must take them back in the same order and types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(coachQuote)
        writeString(coachAvatarUrl)
        writeString(coachName)
        writeString(planName)
        writeString(outcomes)
        writeString(topics)
        writeInt(if (isFocused) 1 else 0)
        writeString(organizationName)
    }

}
