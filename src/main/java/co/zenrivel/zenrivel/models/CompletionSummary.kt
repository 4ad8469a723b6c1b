/*
 * Carries a heading and an optional list of Stats, and writes itself to a Parcel by hand.
 * writeToParcel and CREATOR must stay in step: they handle the heading, then a presence flag, then
 * the size and each Stats item, in that same order.
 */
package co.zenrivel.zenrivel.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CompletionSummary(
    @SerializedName("heading") val heading: String,
    @SerializedName("stats") val stats: List<Stats>?
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(heading)
        val stats = this.stats
        // 0 marks a missing list, 1 is followed by the size and the items
        if (stats == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The size goes before the items so createFromParcel knows how many Stats to read back.
        // For two items, for example, the flag 1 and the size 2 are written before the two items.
        dest.writeInt(stats.size)
        for (item in stats) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompletionSummary> = object : Parcelable.Creator<CompletionSummary> {
            override fun createFromParcel(parcel: Parcel): CompletionSummary {
                // A null heading read back becomes an empty string.
                val heading = parcel.readString() ?: ""
                val stats = if (parcel.readInt() == 0) {
                    null
                } else {
                    List(parcel.readInt()) { Stats.CREATOR.createFromParcel(parcel) }
                }
                return CompletionSummary(heading, stats)
            }

            override fun newArray(size: Int): Array<CompletionSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
