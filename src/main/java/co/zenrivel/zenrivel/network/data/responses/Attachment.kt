/*
 * Describes a file attached to an artifact: its content type, file name and nested links object,
 * mapped from snake_case JSON keys by Gson.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Attachment(
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("filename")
    val filename: String,
    @SerializedName("links")
    val links: AttachmentLink,
) : Serializable {
    companion object
}
