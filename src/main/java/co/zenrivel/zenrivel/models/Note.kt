/*
 * Holds a note's text and its author as a Coach, which Gson and kotlinx.serialization both read
 * from the JSON key user.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class Note(
        @SerializedName("text") var text: String,
        @SerializedName("user") @SerialName("user") var coach: Coach
) : Serializable
