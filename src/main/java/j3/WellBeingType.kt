/*
 * A Gson and Parcelable model of a well-being type, whose label string maps to a
 * WellBeingTypeLabel entry.
 */
package j3

import android.os.Parcelable

import co.zenrivel.zenrivel.insights.care.WellBeingTypeLabel

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class WellBeingType(
    @SerializedName("label")
    val label: String,
    @SerializedName("percentage")
    val percentage: Int,
) : Parcelable {
    /**
     * Compares label exactly with each entry's value and takes the first match. A label matching
     * none, including a differently cased one, yields UNKNOWN.
     */
    fun toWellBeingTypeLabel(): WellBeingTypeLabel = WellBeingTypeLabel.entries.find {
        it.value == label
    } ?: WellBeingTypeLabel.UNKNOWN
}
