/*
 * Holds an attachment's URL and content type as one immutable value.
 */
package co.zenrivel.zenrivel.ixvetor.message

data class AttachmentInfo(
  val attachmentUrl: String,
  val contentType: String
)
