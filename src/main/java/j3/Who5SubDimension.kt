/*
 * A Gson and Parcelable model of one sub-dimension, whose label string maps to the
 * Who5SubDimensionLabel used as the binder's lookup key.
 */
package j3

import android.os.Parcelable

import co.zenrivel.zenrivel.insights.care.Who5SubDimensionLabel

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Who5SubDimension(
    @SerializedName("label")
    val label: String,
    @SerializedName("percentage")
    val percentage: Double,
    @SerializedName("point_change_value")
    val pointChangeValue: Int,
    @SerializedName("score")
    val score: Int
) : Parcelable {
    /**
     * The first entry whose value equals label exactly wins. No match yields UNKNOWN, which the
     * binder never reads, so such a sub-dimension is not shown.
     */
    fun toWho5SubDimensionLabel(): Who5SubDimensionLabel =
        Who5SubDimensionLabel.entries.find {
            it.value == label
        } ?: Who5SubDimensionLabel.UNKNOWN
}
