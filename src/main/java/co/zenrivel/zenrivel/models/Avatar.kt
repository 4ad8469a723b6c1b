/*
 * Holds avatar image links in a form that Gson, kotlinx.serialization and Java serialization can
 * all handle; every field defaults to null.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

import java.io.Serializable as JavaSerializable

@Serializable
data class Avatar(
    var links: Links? = null
) : JavaSerializable {

    @Serializable
    data class Links(
        var thumbnail: Link? = null,
        @SerializedName("square_320")
        @SerialName("square_320")
        var square320: Link? = null
    ) : JavaSerializable
}
