/*
 * Wraps a single url string so that Gson, kotlinx.serialization and Java serialization can all
 * handle it.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityKey(
        @SerializedName("url")
        val url: String
) : java.io.Serializable
