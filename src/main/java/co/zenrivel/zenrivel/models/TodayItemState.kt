/*
 * Holds one item's id and type and its dismissed, completed and viewed flags. Gson maps these from
 * snake_case JSON keys, and the class is Java-serializable.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TodayItemState(
    @SerializedName("item_id") val itemId: Int,
    @SerializedName("item_type") val itemType: String,
    @SerializedName("dismissed") val dismissed: Boolean,
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("viewed") val viewed: Boolean
) : Serializable {

    companion object
}
