/*
 * Holds the attachment links that Gson reads from the links key.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Preview(
  @SerializedName("links")
  val links: AttachmentLink
): Serializable {
  /**
   * The empty companion lets other code declare extensions on Preview.Companion.
   */
  companion object
}
