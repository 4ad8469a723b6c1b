/*
 * Carries the limited flag and the remaining and limit counts, each read by Gson from the key of
 * the same name.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GroupCoachingCircleRegistrationLimit(
        @SerializedName("limited")
        val limited : Boolean,

        @SerializedName("remaining")
        val remaining : Int,

        @SerializedName("limit")
        val limit : Int
) : Serializable {
    companion object
}
