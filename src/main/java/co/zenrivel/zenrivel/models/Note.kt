package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class Note(
        @SerializedName("text") var text: String,
        @SerializedName("user") var coach: Coach
) : Serializable
