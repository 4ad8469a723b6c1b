/*
 * Holds the nested "url" entry of an attachment's links, which Gson parses into a ReqLink.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.ReqLink
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AttachmentLink(
    @SerializedName("url")
    val url: ReqLink,
) : Serializable {
    companion object
}
